/*
 * Drives PlatformActivity's static entry points as the game's Lua does, and checks both sides of
 * each call. What Lua got is read from lines tagged Cocos2dxLuaJavaBridge, written as "call
 * <handle> <value>" and "release <handle>". What the SDK was told is read from lines tagged
 * QuickSDK. SDK events are raised by calling the registered notifiers directly. Answers to Lua go
 * through runOnGLThread, so a test must call Start.idle before reading them.
 */
package com.torsatra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Process;

import cn.solnovel.dag.Start;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The SDK jobs as Lua calls them; what Lua receives is read from the bridge stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class PlatformActivityTest {
    /**
     * A marker in product names; a number right before it is taken as the count.
     */
    private static final String YUAN_BAO = "\u5143\u5b9d";
    /**
     * Kept so that later steps pause, resume or finish the same activity.
     */
    private ActivityController<? extends Activity> game;

    @Before
    public void launch() throws Exception {
        // Granted before launch, so init has run when each test starts and no permission request
        // is pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        game = Start.launch();
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The last value Lua's handle received, or null. */
    private static String lua(int handle) {
        // Keeps the last match, so a handle answered twice gives the later value, and null if
        // none. The trailing space in the prefix keeps handle 1 from matching "call 12 ...".
        String value = null;
        for (String message : log("Cocos2dxLuaJavaBridge")) {
            if (message.startsWith("call " + handle + " ")) {
                value = message.substring(("call " + handle + " ").length());
            }
        }
        return value;
    }

    private static boolean released(int handle) {
        // An exact line match, so "release 12" does not count for handle 1.
        return log("Cocos2dxLuaJavaBridge").contains("release " + handle);
    }

    /** What the SDK stand-in was told: the one logged line that starts with prefix, or null. */
    private static String quick(String prefix) {
        String found = null;
        for (String message : log("QuickSDK")) {
            if (message.startsWith(prefix)) {
                // A second line with the same prefix fails the test, which is why tests clear
                // ShadowLog between reports.
                assertNull(found);
                found = message;
            }
        }
        return found;
    }

    private static UserInfo user(String uid, String token) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setToken(token);
        return user;
    }

    private static void login() {
        // Handles: 1 for the login answer, 2 for exit, 3 for account switch; the idle lets the
        // posted answer run.
        PlatformActivity.SDKLogin(1, 2, 3);
        Start.idle();
    }

    @Test
    public void loginGivesUidTokenAndPlatformAndKeepsTheFirstExitAndSwitchHandles() throws Exception {
        login();
        JSONObject got = new JSONObject(lua(1));
        assertFalse(got.getString("uid").isEmpty());
        assertFalse(got.getString("token").isEmpty());
        assertEquals("Quick", got.getString("platform"));
        // The login handle is answered once and then released.
        assertTrue(released(1));

        // A second login is expected to keep the first uid, since User makes it once, and to leave
        // the exit and switch handles at 2 and 3.
        PlatformActivity.SDKLogin(4, 5, 6);
        Start.idle();
        assertEquals(got.getString("uid"), new JSONObject(lua(4)).getString("uid"));
        assertEquals(2, PlatformActivity.mInstance._luaExitFunction);
        assertEquals(3, PlatformActivity.mInstance._luaSwitchAccountFunction);
    }

    @Test
    public void logoutIsDroppedBeforeALoginAndAnsweredAfterOne() {
        // Before any login, nothing is sent to handle 7.
        PlatformActivity.SDKLoginOut(7);
        Start.idle();
        assertNull(lua(7));

        login();
        PlatformActivity.SDKLoginOut(7);
        Start.idle();
        assertEquals("", lua(7));
        assertTrue(released(7));
    }

    @Test
    public void aLoginWhileLoggedInWithNoneAskedIsTheLogoutGivenToSetSDKLoginOutFunc() {
        login();
        PlatformActivity.setSDKLoginOutFunc(8);
        // Logged in with no logout asked, so a new login success from the SDK is expected to count
        // as a logout and answer handle 8 with an empty value.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user("u1", "t1"));
        Start.idle();
        assertEquals("", lua(8));
        assertTrue(released(8));
        assertNull(lua(-1));
    }

    @Test
    public void aSwitchReachesTheSwitchHandleOnlyAfterALogin() throws Exception {
        // Before any login, a switch sends nothing to Lua at all.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user("u0", "t0"));
        Start.idle();
        assertTrue(log("Cocos2dxLuaJavaBridge").isEmpty());

        login();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user("u2", "t2"));
        Start.idle();
        JSONObject got = new JSONObject(lua(3));
        assertEquals("u2", got.getString("uid"));
        assertEquals("t2", got.getString("token"));
    }

    @Test
    public void payHandsTheOrderOnAndGivesItsResult() throws Exception {
        PlatformActivity.SDKPay(Start.order("60" + YUAN_BAO + "gift", "6"), 9);
        Start.idle();
        String pay = quick("pay ");
        // Trace: "60" + YUAN_BAO + "gift" at price "6" gives count=60, the name without the 60,
        // and amount 6.0 from the price string.
        assertTrue(pay, pay.contains("cpOrderID=order-1, goodsName=" + YUAN_BAO + "gift, count=60, amount=6.0"));
        // Payment answers fail at once, so Lua gets fail and the handle is released.
        assertEquals("{\"result\":\"fail\"}", lua(9));
        assertTrue(released(9));

        // A later success for the same order still answers handle 9, and lua returns this newest
        // value.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", "order-1", "ext");
        Start.idle();
        assertEquals("{\"result\":\"success\"}", lua(9));
    }

    @Test
    public void aNameThatBeginsWithTheMarkerOrHasNoCountBeforeItIsKeptWholeWithCountOne() throws Exception {
        // Read without idling, so the order is expected to reach the SDK inside SDKPay itself.
        PlatformActivity.SDKPay(Start.order(YUAN_BAO + "gift", "6"), 9);
        assertTrue(quick("pay ").contains("goodsName=" + YUAN_BAO + "gift, count=1,"));

        ShadowLog.clear();
        // Cleared by hand; otherwise this second pay within 5 s would be dropped.
        PlatformActivity.mInstance.isSDKPay = false;
        PlatformActivity.SDKPay(Start.order("VIP" + YUAN_BAO + "gift", "6"), 10);
        assertTrue(quick("pay ").contains("goodsName=VIP" + YUAN_BAO + "gift, count=1,"));
    }

    @Test
    public void aPriceOf0AMalformedOrderAndASecondPayWithin5sStartNoPayment() throws Exception {
        PlatformActivity.SDKPay(Start.order("gift", "0"), 9);
        // Comes right after the price-0 call, so it falls within the 5 s window and is expected to
        // be dropped too.
        PlatformActivity.SDKPay(Start.order("gift", "6"), 10);
        Start.idle();
        assertNull(quick("pay "));
        assertNull(lua(9));
        assertNull(lua(10));

        PlatformActivity.mInstance.isSDKPay = false;
        // Truncated JSON gets no answer, and isSDKPay is expected to stay false so the next pay is
        // not held back.
        PlatformActivity.SDKPay("{\"OrderId\":", 11);
        Start.idle();
        assertNull(lua(11));
        assertFalse(PlatformActivity.mInstance.isSDKPay);
    }

    @Test
    public void rolesAreReportedByTypeAndOnlyWithAllElevenKeys() throws Exception {
        // enterServer and levelUp report isCreateRole=false and createRole reports true; zoneId 7
        // becomes serverID=7, the first field.
        PlatformActivity.SDKLoginRoleSuccess(Start.ROLE);
        assertTrue(quick("setGameRoleInfo ").endsWith("isCreateRole=false"));
        ShadowLog.clear();

        PlatformActivity.SDKLoginRoleSuccess(new JSONObject(Start.ROLE).put("type", "createRole").toString());
        String created = quick("setGameRoleInfo ");
        assertTrue(created, created.startsWith("setGameRoleInfo {serverID=7,") && created.endsWith("isCreateRole=true"));
        ShadowLog.clear();

        PlatformActivity.SDKLoginRoleSuccess(new JSONObject(Start.ROLE).put("type", "levelUp").toString());
        assertTrue(quick("setGameRoleInfo ").endsWith("isCreateRole=false"));
        ShadowLog.clear();

        JSONObject missing = new JSONObject(Start.ROLE);
        // With one of the eleven keys gone, nothing is reported.
        missing.remove("vip");
        PlatformActivity.SDKLoginRoleSuccess(missing.toString());
        assertNull(quick("setGameRoleInfo "));
    }

    @Test
    public void exitAnswersTheExitHandleAndExitFromLuaFinishes() {
        PlatformActivity.SDKExit(12);
        Start.idle();
        assertEquals("", lua(12));
        assertTrue(released(12));

        // Finishes the activity and kills the process; ShadowProcess records the kill instead of
        // ending the test run.
        PlatformActivity.exitFromLua();
        assertTrue(game.get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aPauseAndAResumeReachTheSdk() {
        ShadowLog.clear();
        // Each lifecycle step is expected to be forwarded once, in order.
        game.pause().resume();
        assertEquals(List.of("onPause", "onResume"), log("QuickSDK"));
    }
}
