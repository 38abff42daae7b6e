package com.quicksdk;

import android.app.Application;

/** Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here). */
public class QuickSdkApplication extends Application {
}
