/*
 * Shared harness for the game's Robolectric tests, plus a runnable walk-through. launch must come
 * first, and it leaves init pending until the permissions are held. allow answers the request that
 * launch left, and idle drains the jobs PlatformActivity posts. ROLE and order give the JSON that
 * the SDK calls expect. run chains all of these in the game's own order, printing progress to
 * standard output.
 */
package cn.solnovel.dag;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.os.Looper;

import cn.fennedex.haoyou.BaseActivity;

import com.torsatra.platform.PlatformActivity;

import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: Android's and the engine's part, and no more. It launches the game as Android does,
 * taps Allow when the permissions are asked for, lets the 100 ms pass so that init runs, and then
 * plays the Lua side once as the game's Lua does, the intro video among it. What Lua receives is
 * logged by the bridge.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** A role as the game's Lua sends it. */
    public static final String ROLE = "{\"type\":\"enterServer\",\"zoneId\":\"7\",\"zoneName\":\"S7\","
            + "\"roleId\":\"1001\",\"roleName\":\"hero\",\"roleLevel\":\"10\",\"partyId\":\"3\","
            + "\"partyName\":\"guild\",\"balance\":\"100\",\"vip\":\"1\",\"roleCreateTime\":\"1700000000\"}";

    /** An order as the game's Lua sends it: the role's keys and the product's. */
    public static String order(String productName, String price) throws JSONException {
        // Builds on ROLE, so an order carries every role key too. For example, order("gift", "6")
        // adds Product_Price "6". Product_Id, OrderId and extInfo are always p1, order-1 and ext,
        // which is why tests look for cpOrderID=order-1.
        return new JSONObject(ROLE).put("Product_Name", productName).put("Product_Price", price)
                .put("Product_Id", "p1").put("OrderId", "order-1").put("extInfo", "ext").toString();
    }

    /** Launches the package's launcher activity from its launch intent, and lets 100 ms pass. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // Resolves the launcher class from the manifest by name; a package with no launcher
        // activity gives null, and the next statement then throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.solnovel.dag");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible in one step.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        // Runs posted tasks due within 100 ms of launch, which is when StartTest expects SDK init
        // if both permissions were already granted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    /** Taps Allow on the activity's permission request. */
    public static void allow(Activity activity) {
        // Needs a pending request: after a launch with the permissions already held this is null
        // and the next line throws.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Grants on the application as well, so later permission checks agree with the results
        // passed below.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // PERMISSION_GRANTED is 0 for each.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** Runs what the GL thread has been handed. */
    public static void idle() {
        // Runs only tasks already due, without moving the clock; runOnGLThread posts with no
        // delay, so that is enough.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Sends every Log line to standard output, so the bridge's calls show in the run.
        ShadowLog.stream = System.out;
        Activity game = launch().get();
        // No permissions were granted before launch, so a request is pending and allow starts
        // init.
        allow(game);
        System.out.println("Start: SDK initialised " + PlatformActivity.SDKIsInitalized()
                + ", platform " + PlatformActivity.getPlatformSig() + ", channel " + PlatformActivity.getPlatformSubSig());
        // Handles 1, 2 and 3 are the login answer, exit and account switch, as
        // PlatformActivityTest asserts for the last two.
        PlatformActivity.SDKLogin(1, 2, 3);
        idle();
        PlatformActivity.SDKLoginRoleSuccess(ROLE);
        // The device's player is told that the intro video lasts one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(game.getAssets().openFd("intro.mp4")), new MediaInfo(1000, 0));
        ViewGroup content = game.findViewById(android.R.id.content);
        BaseActivity.playVedio("intro");
        // Printed before and after the clip to show the video view being added and then removed.
        System.out.println("Start: playing intro.mp4, views over the game: " + content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Start: intro.mp4 done, views over the game: " + content.getChildCount());
        // The name starts with 60 and the same escapes as YUAN_BAO in PlatformActivityTest, so by
        // that test the SDK is told count=60 and amount=6.0; Payment answers fail right away.
        PlatformActivity.SDKPay(order("60\u5143\u5b9d\u793c\u5305", "6"), 4);
        idle();
        PlatformActivity.SDKLoginOut(5);
        idle();
        PlatformActivity.SDKExit(6);
        idle();
    }
}
