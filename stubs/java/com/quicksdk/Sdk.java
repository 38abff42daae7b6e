/*
 * init and exit call straight into their notifiers, so each must be set first; init ignores
 * productKey, and the lifecycle methods only log.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here): init and exit
 * answer their notifiers at once, on the calling thread; the lifecycle calls are logged.
 */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i(QuickSDK.TAG, "init " + productCode);
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) {
        Log.i(QuickSDK.TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(QuickSDK.TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i(QuickSDK.TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.i(QuickSDK.TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(QuickSDK.TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(QuickSDK.TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(QuickSDK.TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(QuickSDK.TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
