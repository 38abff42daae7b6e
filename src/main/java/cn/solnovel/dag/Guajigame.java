/*
 * Launch activity that loads the native "guajigame" library when the class loads, then runs the
 * inherited platform startup.
 */
package cn.solnovel.dag;

import android.os.Bundle;

import com.torsatra.platform.PlatformActivity;

public class Guajigame extends PlatformActivity {
    static {
        System.loadLibrary("guajigame");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
