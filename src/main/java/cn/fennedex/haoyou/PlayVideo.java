/*
 * Shows an asset video over the activity's content until playback ends. On the UI thread,
 * playVideo loads the asset into a new MediaPlayer and prepares it synchronously. It then appends
 * a full-size SurfaceView and starts the player. The surface callback attaches the display later,
 * and the completion listener removes the view and releases the player. SetActivity must come
 * first, because every call reads the one static activity. Each call makes its own player and
 * view.
 */
package cn.fennedex.haoyou;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Plays a video from the app's assets full screen over the game. When it completes, the view goes
 * and the player is released, so the game shows again.
 */
public class PlayVideo {
    private static final String LOG_TAG = PlayVideo.class.getSimpleName();
    /**
     * Set by SetActivity and read by every playVideo call; while it is null, playVideo throws
     * NullPointerException before anything is posted.
     */
    private static Activity mActivity;

    public static void SetActivity(Activity activity) {
        mActivity = activity;
    }

    public static void playVideo(final String file) {
        // Called from the UI thread, runOnUiThread runs the body at once, so the view exists when
        // playVideo returns; from another thread it is posted and runs later.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MediaPlayer player = new MediaPlayer();
                try {
                    AssetFileDescriptor afd = mActivity.getAssets().openFd(file);
                    player.setDataSource(afd);
                    afd.close();
                    // prepare blocks until the player is ready, which is what lets start below run
                    // without a prepared listener.
                    player.prepare();
                } catch (IOException e) {
                    // A file that is not there shows nothing.
                    Log.e(LOG_TAG, "playVideo cannot play " + file, e);
                    // Released here because no completion listener is set yet; returning before
                    // addContentView leaves the content unchanged.
                    player.release();
                    return;
                }

                final SurfaceView view = new SurfaceView(mActivity);
                // The game draws on its own surface; the video goes on top of it.
                view.setZOrderOnTop(true);
                view.getHolder().addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        // start has already run by the time this fires, so the picture reaches the
                        // surface only from here on.
                        player.setDisplay(holder);
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                    }
                });
                // Runs on the main thread when the clip ends; after release the player is in its
                // end state and cannot be reused.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ((ViewGroup) view.getParent()).removeView(view);
                        mp.release();
                    }
                });
                mActivity.addContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                player.start();
            }
        });
    }
}
