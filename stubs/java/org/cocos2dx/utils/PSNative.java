package org.cocos2dx.utils;

import android.app.Activity;

/** Stand-in for the engine's native helper, which is not rebuilt here; init does nothing. */
public class PSNative {
    public static void init(Activity activity) {
    }
}
