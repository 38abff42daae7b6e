/*
 * Bridges Lua game scripts to a login and payment SDK. Static entry points called from Lua parse
 * JSON and post work to the UI thread on the single mInstance, whose instance methods call the
 * SDK. The SDK's notifiers, registered once by initQkNotifiers, answer on the GL thread by calling
 * stored Lua function handles; most handles are released after use. The login and pay flags and
 * the handle fields (-1 meaning none) are state shared by these paths. onCreate sets mInstance,
 * and after 100 ms a permission check leads to initSDK, which registers the notifiers and then
 * starts the SDK.
 */
package com.torsatra.platform;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.fennedex.haoyou.BaseActivity;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.sp.vs.vs;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformActivity extends BaseActivity {

    /**
     * Returned by getPlatformSig and put in the "platform" field of every login and account-switch
     * result sent to Lua.
     */
    public static String PlatformSig = "Quick";

    /**
     * Stays empty until the init success notifier fills it with the channel type.
     */
    public static String QuickChannelType = "";

    /**
     * Accepts the JSON and does nothing with it; role data reaches the SDK only through
     * SDKLoginRoleSuccess and its "type" field.
     */
    public static void SDKCreateRoleSuccess(String jsoninfo) {
    }

    //通知游戏创建角色或等级发生变化
    public static void SDKSetRoleLevelUp(String jsoninfo) {
    }

    //通知游戏完成了登陆（选区）或角色切换
    public static void SDKLoginRoleSuccess(String jsoninfo) {
        // The JSON is parsed on the calling thread, and malformed input only prints a stack trace,
        // so nothing is posted and nothing is reported.
        try {
            final JSONObject dataJson = new JSONObject(jsoninfo);
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInstance.SDKSubmit(dataJson);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //通知游戏角色登出
    public static void SDKLoginOutRole() {
    }

    //是否初始化成功
    public static boolean SDKIsInitalized() {
        // Set to true by the init success notifier and back to false on failure; mInstance must
        // already be set by onCreate.
        return mInstance.SDKIsInitalized;
    }

    /**
     * Takes two handles but stores neither; SDKLogin is what stores the login and exit handles.
     */
    public static void SDKInit(final int luaLoginFunction, final int luaExitFunction) {

    }

    public static void SDKExit(final int luaExitFunction) {
        try {
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The result reaches Lua through sdkExit, or through the exit notifier if the
                    // SDK shows its own dialog.
                    mInstance.sdkExit(luaExitFunction);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs and then defers all work to the UI thread, so the handles are stored right before login
     * starts.
     */
    public static void SDKLogin(final int luaLoginFunction, final int luaExitFunction, final int luaSwitchAccountFunction) {
        Log.d(LOG_TAG, "SDKLogin now");
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login handle is replaced on every call. The exit and switch handles are only
                // taken while still -1, so the first call wins: with an exit handle of 7 and then
                // 9, 7 is kept.
                mInstance._luaLoginFunction = luaLoginFunction;
                if (mInstance._luaExitFunction == -1)
                    mInstance._luaExitFunction = luaExitFunction;
                if (mInstance._luaSwitchAccountFunction == -1)
                    mInstance._luaSwitchAccountFunction = luaSwitchAccountFunction;
                mInstance.doLoginFunc();
            }
        });
    }

    public static void SDKLoginOut(final int luaLoginOutFunction) {
        Log.d(LOG_TAG, "SDKLoginOut now");
        // Nothing is posted unless a login has succeeded, so the Lua handle passed here is dropped
        // while logged out.
        if (mInstance.isSDKLogin) {
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stored before logout starts, so callbackOnLogout finds this handle when the
                    // SDK reports back.
                    mInstance._luaLoginOutFunction = luaLoginOutFunction;
                    mInstance.letUserLogout();
                }
            });
        }
    }

    public static void SDKPay(String jsonInfo, final int luaPayFunction) {
        try {
            // Parsing happens before the post. Whether the order goes ahead is decided later by
            // startPayFunc's five-second guard.
            final JSONObject dataJson = new JSONObject(jsonInfo);
            mInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // While a purchase is pending the order is dropped, so the pending handle stays.
                    if (!mInstance.isSDKPay) mInstance._luaPayFunction = luaPayFunction;
                    mInstance.startPayFunc(dataJson);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setSDKLoginOutFunc(int luaFunctionId) {
        Log.d(LOG_TAG, "setSDKLoginOutFunc java");
        // Unlike the other entry points, this writes the field on the calling thread.
        mInstance._luaLoginOutFunction = luaFunctionId;
    }

    private static final String LOG_TAG = PlatformActivity.class.getSimpleName();
    /**
     * Set by a successful login and cleared by callbackOnLogout; it gates SDKLoginOut and the
     * account-switch report.
     */
    public boolean isSDKLogin = false;
    /**
     * Set when startPayFunc accepts an order and cleared by its timer 5000 ms later, so repeated
     * purchase calls in that window are dropped.
     */
    public boolean isSDKPay = false;
    /**
     * Together with SDKIsInitalized, this keeps initSDK from starting a second init while one is
     * queued or running, or after one has succeeded.
     */
    public boolean SDKDoingInitalize = false;
    public boolean SDKIsInitalized = false;
    /**
     * Set once the notifiers are registered, so a retried init does not register them again.
     */
    public boolean SDKLisiner = false;
    /**
     * Each field holds a Lua function handle from the bridge, with -1 meaning no handle is stored.
     */
    public int _luaLoginFunction = -1;
    public int _luaPayFunction = -1;
    public int _luaLoginOutFunction = -1;
    public int _luaExitFunction = -1;
    public int _luaSwitchAccountFunction = -1;
    /**
     * Set in onCreate; every static entry point and notifier goes through this reference.
     */
    public static PlatformActivity mInstance;

    /**
     * Passed together with the activity to the SDK init call in initSDK.
     */
    private String QuickCode = "YOUR_QUICK_PRODUCT_CODE";
    private String QuickKey = "YOUR_QUICK_PRODUCT_KEY";

    /**
     * Runs on the GL thread. It clears the login flag, calls the stored logout handle with an
     * empty string, releases it and resets it to -1, so each SDKLoginOut handle fires once.
     */
    private void callbackOnLogout() {
        Log.d(LOG_TAG, "LoginListener onLogout");
        mInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                mInstance.isSDKLogin = false;
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mInstance._luaLoginOutFunction, "");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(mInstance._luaLoginOutFunction);
                mInstance._luaLoginOutFunction = -1;
            }
        });
    }

    public static String getPlatformSig() {
        return PlatformSig;
    }

    public static String getPlatformSubSig() {
        // Empty until the init success notifier sets it.
        return QuickChannelType;
    }

    public static void exitFromLua() {
        // Calling onDestroy directly forwards it to the SDK before the process is killed.
        // killProcess then ends the app without waiting for finish to complete.
        mInstance.onDestroy();
        mInstance.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initQkNotifiers() {
        // The flag is set first, so initSDK's check sees the notifiers as registered from this
        // point on.
        SDKLisiner = true;
        // 注册SDK的各项回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String message, String trace) {
                Log.d(LOG_TAG, "initQkNotifiers onFailed");
                // Clearing both flags lets a later initSDK call try again.
                SDKIsInitalized = false;
                SDKDoingInitalize = false;
            }

            @Override
            public void onSuccess() {
                Log.d(LOG_TAG, "initQkNotifiers onSuccess");
                SDKIsInitalized = true;
                SDKDoingInitalize = false;
                // The channel type is stored as its decimal text, so channel 12 becomes "12",
                // which getPlatformSubSig returns.
                QuickChannelType = String.valueOf(Extend.getInstance().getChannelType());
            }
        });
        //登录回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onCancel() {
                //取消或异常
                Log.d(LOG_TAG, "LoginListener onLoginCanceled.");
            }

            @Override
            public void onFailed(String message, String trace) {
                // 渠道登录失败
                Log.d(LOG_TAG, "LoginListener onLoginFailed: " + message + " trace: " + trace);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                //已经登陆且正在等待登出回调时，按登出处理
                Log.d(LOG_TAG, "LoginListener onLoginSuccess");
                // A success counts as a logout only when already logged in, no login handle is
                // pending (-1) and a logout handle is stored (above 0). Otherwise it is a normal
                // login.
                if (mInstance.isSDKLogin
                        && mInstance._luaLoginFunction == -1
                        && mInstance._luaLoginOutFunction > 0) {
                    callbackOnLogout();
                } else {
                    final JSONObject json = new JSONObject();
                    try {
                        // The flag is set before the reply is built, and the reply carries uid,
                        // token and platform.
                        mInstance.isSDKLogin = true;
                        json.put("uid", userInfo.getUID());
                        json.put("token", userInfo.getToken());
                        json.put("platform", PlatformSig);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Delivered on the GL thread, where Lua runs; the handle is then released and
                    // reset, so each login needs a new SDKLogin call.
                    mInstance.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mInstance._luaLoginFunction, json.toString());
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(mInstance._luaLoginFunction);
                            mInstance._luaLoginFunction = -1;
                        }
                    });
                }
            }
        });
        //登出回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onFailed(String message, String trace) {
                Log.d(LOG_TAG, "LogoutNotifier onFailed.");
            }

            @Override
            public void onSuccess() {
                callbackOnLogout();
            }
        });
        //切换帐号的 Notifier
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message, String trace) {

            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A switch is only reported while logged in. The switch handle is called but never
                // released or reset, so it serves every later switch.
                if (mInstance.isSDKLogin) {
                    final JSONObject json = new JSONObject();
                    try {
                        mInstance.isSDKLogin = true;
                        json.put("uid", userInfo.getUID());
                        json.put("token", userInfo.getToken());
                        json.put("platform", PlatformSig);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mInstance.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mInstance._luaSwitchAccountFunction, json.toString());
                        }
                    });
                }

            }
        });
        //支付结果回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            // A cancelled payment sends nothing to Lua.
            @Override
            public void onCancel(String s) {
                //取消或异常
            }

            @Override
            public void onFailed(String orderId, String code, String message) {
                // The reply is only {"result":"fail"}. The handle is released but the field keeps
                // its value until SDKPay replaces it.
                final JSONObject json = new JSONObject();
                try {
                    json.put("result", "fail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mInstance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mInstance._luaPayFunction, json.toString());
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(mInstance._luaPayFunction);
                    }
                });
            }

            @Override
            public void onSuccess(String s, String s1, String s2) {
                // The reply is only {"result":"success"}; none of the three SDK arguments are
                // passed on.
                final JSONObject json = new JSONObject();
                try {
                    json.put("result", "success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mInstance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mInstance._luaPayFunction, json.toString());
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(mInstance._luaPayFunction);
                    }
                });
            }
        });

        //添加退出的的Notifier
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onFailed(String message, String trace) { }

            @Override
            public void onSuccess() {
                // The same teardown as exitFromLua, run once the SDK confirms the exit.
                mInstance.onDestroy();
                mInstance.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    private void initSDK() {
        // The flag is set before the post, so a second call, for example from
        // onRequestPermissionsResult, is skipped while the first is still queued.
        if (!SDKDoingInitalize && !SDKIsInitalized) {
            SDKDoingInitalize = true;
            try {
                //在主线程初始化SDK
                mInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //先注册回调，再初始化
                        if (!SDKLisiner)
                            initQkNotifiers();
                        // Starts the SDK with the product code and key; the result arrives through
                        // the init notifier.
                        Sdk.getInstance().init(mInstance, QuickCode, QuickKey);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestPower(){
        // From API 23 on, init runs only once both permissions are granted. Otherwise a request
        // with code 1 is made, and its answer comes to onRequestPermissionsResult. Below 23, init
        // runs at once.
        if (Build.VERSION.SDK_INT >= 23) {//>=6.0才弹窗
            try {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ){
                    initSDK();
                } else {
                    //申请相关权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            } catch (Exception e) {
                //申请相关权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);

            }
        } else {
            initSDK();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new vs().a(this);
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which has already set BaseActivity.instance; Lua must not call
        // the static entry points before this.
        mInstance = this;
        Log.d(LOG_TAG, "onCreate begin!");
        //设置为竖屏
        QuickSDK.getInstance().setIsLandScape(false);
        // Landscape is turned off before the SDK's onCreate is forwarded.
        Sdk.getInstance().onCreate(this);

        // The Handler posts to the main looper, so the permission check runs about 100 ms after
        // onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPower();
            }
        }, 100);
    }

    /**
     * 将activity的生命周期回调转发给SDK
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);

    }

    @Override
    protected void onDestroy() {
        // Also called directly by exitFromLua and the exit notifier, so the SDK sees onDestroy
        // before the process is killed.
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    // 申请权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. The READ_PHONE_STATE entry decides whether init runs
        // or the process exits; an interrupted request gives no results and counts as refused.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // Only the first grant result is checked here.
            initSDK();
        }else{
            // 用户拒绝授权
            Log.d(LOG_TAG, "onRequestPermissionsResult onFailed");
            System.exit(0);
            finish();
        }
    }

    //执行退出函数的方法
    public void sdkExit(final int luaFunctionId){
        // When the SDK shows its own exit dialog, the Lua handle is not called here; confirming
        // that dialog reaches the exit notifier, which kills the process.
        if(QuickSDK.getInstance().isShowExitDialog()){
            //显示退出界面
            Sdk.getInstance().exit(this);
        }else{
            //不显示退出界面
            mInstance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Without a dialog, Lua gets an empty string on the GL thread and the handle
                    // is released; Lua then decides how to exit.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                }
            });
        }
    }

    //执行登陆
    public void doLoginFunc() {
        // The outcome arrives through the login notifier, which uses the handles that SDKLogin
        // stored.
        User.getInstance().login(this);
    }

    //执行登出
    public void letUserLogout() {
        // Success reaches callbackOnLogout through the logout notifier.
        User.getInstance().logout(this);
    }

    //执行SDKSubmit数据提交
    public void SDKSubmit(JSONObject jsonObject){
        try {
            // All eleven keys are required. A missing key throws JSONException, which is caught
            // below, so nothing is reported.
            final String type = jsonObject.getString("type");
            final String zoneId = jsonObject.getString("zoneId");
            final String zoneName = jsonObject.getString("zoneName");
            final String roleId = jsonObject.getString("roleId");
            final String roleName = jsonObject.getString("roleName");
            final String roleLevel = jsonObject.getString("roleLevel");
            final String partyId = jsonObject.getString("partyId") ;
            final String partyName = jsonObject.getString("partyName");
            final String balance = jsonObject.getString("balance") ;
            final String vip = jsonObject.getString("vip") ;
            final String roleCreateTime = jsonObject.getString("roleCreateTime");

            final GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(zoneId);//设置服务器的ID
            gameRoleInfo.setServerName(zoneName);//设置服务器名称
            gameRoleInfo.setGameRoleName(roleName);//设置角色的名称
            gameRoleInfo.setGameRoleID(roleId);//设置角色的ID
            gameRoleInfo.setGameBalance(balance);//设置角色的游戏货币
            gameRoleInfo.setVipLevel(vip);//设置vip等级
            gameRoleInfo.setGameUserLevel(roleLevel);//设置角色等级
            gameRoleInfo.setPartyName(partyName);//设置帮派、部落等名称
            gameRoleInfo.setRoleCreateTime(roleCreateTime);//设置角色的创建时间
            gameRoleInfo.setPartyId(partyId);
            // Fields the game does not send are all filled with the same fixed string.
            gameRoleInfo.setGameRoleGender("\u65e0");
            gameRoleInfo.setGameRolePower("\u65e0");
            gameRoleInfo.setPartyRoleId("\u65e0");//帮派角色ID
            gameRoleInfo.setPartyRoleName("\u65e0");//帮派角色名称
            gameRoleInfo.setProfessionId("\u65e0");//职业ID
            gameRoleInfo.setProfession("\u65e0");//职业
            gameRoleInfo.setFriendlist("\u65e0");


            /**
             * 向SDK上报角色信息
             */
            if (type.equals("createRole")) {
                //创建角色
                User.getInstance().setGameRoleInfo(this, gameRoleInfo, true);
            } else if (type.equals("enterServer")) {
                //进入游戏

                User.getInstance().setGameRoleInfo(this, gameRoleInfo, false);
            }else if (type.equals("levelUp")) {
                //角色升级

                User.getInstance().setGameRoleInfo(this, gameRoleInfo, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //执行支付
    private void startPayFunc(JSONObject jsonObject) {
        //防止玩家多次点击购买，在支付流程进行期间屏蔽再次购买
        if (!isSDKPay) {
            //把标识置为true，游戏界面不能再次调用购买流程
            isSDKPay = true ;

            //5秒后把标识置为false，这样下次玩家还可以去调用sdk的购买方法
            Timer largess_timer = new Timer();
            // The timer clears the flag on its own thread after 5000 ms, whatever the payment
            // result; each accepted order creates a new Timer.
            largess_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isSDKPay = false ;
                }
            },5000);

            try {
                // A missing key drops the order, but the flag stays set until the timer clears it.
                final String zoneId = jsonObject.getString("zoneId");
                final String zoneName = jsonObject.getString("zoneName");
                final String roleId = jsonObject.getString("roleId");
                final String roleName = jsonObject.getString("roleName");
                final String roleLevel = jsonObject.getString("roleLevel");
                final String partyName = jsonObject.getString("partyName");
                final String balance   = jsonObject.getString("balance") ;
                final String vip = jsonObject.getString("vip") ;
                final String roleCreateTime = jsonObject.getString("roleCreateTime");

                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(zoneId);//设置服务器的ID
                gameRoleInfo.setServerName(zoneName);//设置服务器名称
                gameRoleInfo.setGameRoleName(roleName);//设置角色的名称
                gameRoleInfo.setGameRoleID(roleId);//设置角色的ID
                gameRoleInfo.setGameUserLevel(roleLevel);//设置角色等级
                gameRoleInfo.setVipLevel(vip);//设置vip等级
                gameRoleInfo.setGameBalance(balance);//设置角色的游戏货币
                gameRoleInfo.setPartyName(partyName);//设置帮派、部落等名称
                gameRoleInfo.setRoleCreateTime(roleCreateTime);//设置角色的创建时间

                // 商品信息
                final String productName = jsonObject.getString("Product_Name");
                final String productPrice = jsonObject.getString("Product_Price");
                final String productId = jsonObject.getString("Product_Id");
                final String productOrderId = jsonObject.getString("OrderId");
                final String extInfo = jsonObject.getString("extInfo");

                // The price must be whole-number text: "30" gives a fee of 30, and a fee of zero
                // or less sends no order.
                int fee = Integer.valueOf(productPrice);
                if (fee > 0) {
                    OrderInfo orderInfo = new OrderInfo();

                    //设置商品的描述
                    orderInfo.setGoodsDesc(productName);

                    //商品名形如"数量+元宝..."时拆出数量和名称
                    int count = 1;
                    String name = productName;
                    // Only a marker found after index 0 splits the name. A marker at the start, or
                    // none at all, keeps count 1 and the full name.
                    int YuanBaoIdx = productName.indexOf("\u5143\u5b9d");
                    if(YuanBaoIdx>0)
                    {
                        String countStr = productName.substring(0, YuanBaoIdx);
                        // For "60" followed by the marker and more text, count is 60 and the name
                        // starts at the marker. Text before it that is not an int splits nothing.
                        try {
                            count = Integer.parseInt(countStr);
                            name = productName.substring(YuanBaoIdx);
                        } catch (NumberFormatException e) {
                            // count stays 1 and the full name is kept.
                        }
                    }

                    //设置厂商订单号
                    orderInfo.setCpOrderID(productOrderId);
                    //设置商品名称
                    orderInfo.setGoodsName(name);
                    //设置商品购买数量
                    orderInfo.setCount(count);
                    //设置商品的价格
                    orderInfo.setAmount(fee);
                    //设置商品ID
                    orderInfo.setGoodsID(productId);
                    //设置游戏的扩展参数
                    orderInfo.setExtrasParams(extInfo);
                    // Sends the order with the role info; the result comes back through the pay
                    // notifier to the stored pay handle.
                    Payment.getInstance().pay(this, orderInfo, gameRoleInfo);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
