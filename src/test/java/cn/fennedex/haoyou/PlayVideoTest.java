/*
 * Checks under Robolectric that BaseActivity.playVedio reaches the video player. A named asset
 * yields a SurfaceView appended to the game's content, MATCH_PARENT both ways, and a STARTED
 * player on intro.mp4. Once the clip's length has passed, the view is gone and the player is at
 * END. A name with no asset adds nothing.
 */
package cn.fennedex.haoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cn.solnovel.dag.Start;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {
    @Test
    public void playsTheAssetFullScreenOverTheGameUntilItCompletes() throws Exception {
        Activity game = Start.launch().get();
        AssetFileDescriptor afd = game.getAssets().openFd("intro.mp4");
        DataSource intro = DataSource.toDataSource(afd);
        // MediaInfo(1000, 0) is a 1000 ms clip that prepares with no delay, so completion comes
        // 1000 ms after start on the main looper's clock.
        ShadowMediaPlayer.addMediaInfo(intro, new MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every player made from here on, so index 0 is the one the call
        // creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ViewGroup content = game.findViewById(android.R.id.content);
        // The new view is expected at this index, after whatever the game already shows.
        int before = content.getChildCount();

        // Given without an extension, yet the player's source is expected to be intro.mp4.
        BaseActivity.playVedio("intro");
        View video = content.getChildAt(before);
        assertTrue(video instanceof SurfaceView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        ShadowMediaPlayer player = players.get(0);
        assertEquals(intro, player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Advances the clock by the clip length so the completion listener runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(before, content.getChildCount());
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void aNameWithNoAssetLeavesTheContentAsItWas() throws Exception {
        Activity game = Start.launch().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        int before = content.getChildCount();

        // No asset matches this name, so the call is expected to return without adding a view.
        BaseActivity.playVedio("missing");
        assertEquals(before, content.getChildCount());
    }
}
