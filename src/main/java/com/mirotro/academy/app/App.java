package com.mirotro.academy.app;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tauth.Tencent;
import com.youth.xframe.XFrame;

/**
 * The application: keeps the process-wide instance for code without a Context, and sets up the
 * HTTP client, XFrame (toasts), the QQ SDK and Bugly with its upgrade module at start.
 */
public class App extends Application {

    /** QQ Connect app id; like the WeChat ids in the code it is a placeholder until one is issued. */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /** Bugly app id, a placeholder as well; Bugly only reports and checks upgrades with a real one. */
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static App instance;

    /** QQ login entry point, used by the phone login screen. */
    public static Tencent tencent;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK inits, so code they call back can already use getContext().
        instance = this;
        // These inits run here so they are done before any activity of the process starts and
        // makes a request.
        OkGo.getInstance().init(this);
        XFrame.init(this);
        tencent = Tencent.createInstance(QQ_APP_ID, this);
        // Upgrades are checked when the user asks for it in the settings (Beta.checkUpgrade), not
        // at every start, so an offline start makes no upgrade request.
        Beta.autoCheckUpgrade = false;
        Bugly.init(this, BUGLY_APP_ID, false);
    }
}
