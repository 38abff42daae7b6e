/*
 * Cocos2d-x activity base that sets up the native helper and the web view around the engine's
 * onCreate, and plays a video named by Lua.
 */
package cn.fennedex.haoyou;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSWebView;

public class BaseActivity extends Cocos2dxActivity {
    public static String GetWxAppId() {
        return "";
    }
    public static BaseActivity instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PSNative is set up before super.onCreate and PSWebView after it, and instance is stored
        // before the engine starts.
        PSNative.init(this);
        instance = this;

        super.onCreate(savedInstanceState);
        PSWebView.init(this);
    }

    /**
     * Appends ".mp4" to the name, so "intro" plays "intro.mp4"; instance must already be set by
     * onCreate.
     */
    public static void playVedio(String strVedioFile) {
        PlayVideo.SetActivity(instance);
        PlayVideo.playVideo(strVedioFile + ".mp4");
    }

}
