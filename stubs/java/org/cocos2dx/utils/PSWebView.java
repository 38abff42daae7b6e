package org.cocos2dx.utils;

import android.app.Activity;

/** Stand-in for the engine's web view helper, which is not rebuilt here; init does nothing. */
public class PSWebView {
    public static void init(Activity activity) {
    }
}
