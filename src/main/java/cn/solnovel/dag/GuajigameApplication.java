/*
 * Application class that adds nothing to the inherited SDK application startup.
 */
package cn.solnovel.dag;

import com.quicksdk.QuickSdkApplication;

public class GuajigameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
