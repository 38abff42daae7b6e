/*
 * Checks the two ways init is reached. With both permissions granted before launch, init runs
 * within launch's 100 ms, and the platform reports Quick with the channel type as its
 * sub-signature. Without them, launch requests both, and init waits until allow answers.
 */
package cn.solnovel.dag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.quicksdk.Extend;
import com.torsatra.platform.PlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void withBothPermissionsTheSdkIsInitialisedAfter100ms() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity game = Start.launch().get();

        assertTrue(game instanceof Guajigame);
        assertTrue(game.getApplication() instanceof GuajigameApplication);
        assertTrue(PlatformActivity.SDKIsInitalized());
        assertEquals("Quick", PlatformActivity.getPlatformSig());
        // Extend reports 9999, so this expects "9999".
        assertEquals(String.valueOf(Extend.getInstance().getChannelType()), PlatformActivity.getPlatformSubSig());
    }

    @Test
    public void withoutThemBothAreRequestedAndAGrantStartsInit() throws Exception {
        Activity game = Start.launch().get();

        // Order matters here: READ_PHONE_STATE first, then WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(PERMISSIONS, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        assertFalse(PlatformActivity.SDKIsInitalized());
        Start.allow(game);
        // There is no idle in between, so init is expected to run inside
        // onRequestPermissionsResult itself.
        assertTrue(PlatformActivity.SDKIsInitalized());
    }
}
