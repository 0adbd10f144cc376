package com.mirotro.academy.app;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * App-wide constants: the server's address, preference keys, request codes and channels.
 */
public class AppConstants {

    /** The book server's address; a run points it elsewhere with -Dserver.url=... */
    public static final String BASE_URL = System.getProperty("server.url", "http://localhost:8090/");

    /**
     * The int code a reply's ResBean carries on success.
     */
    public static final int SUCCESS_CODE = 1000;

    /** The reading preference chosen at the start (0 boy, 1 girl); it is the channel the home lists ask for. */
    public static final String KEY_GENDER = "cate_id";
    public static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";
    public static final String KEY_SKIP_AUTO_SUBSCRIBE = "skip_auto_subscribe";

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    public static final long CACHE_TIME = 5 * 60 * 1000L;
    /**
     * 24 * 60 * 60 * 1000 = 86400000 ms, one day. The L suffix keeps the product in long
     * arithmetic.
     */
    public static final long CACHE_TIME_LONG = 24 * 60 * 60 * 1000L;

    public static String CHANNEL = "official";
    public static String VERSION = "1.0";

    /**
     * 0 and 1 are also the values stored under KEY_GENDER.
     */
    public static final int CHANNEL_BOY = 0;
    public static final int CHANNEL_GIRL = 1;
    public static final int CHANNEL_SELECTED = 2;

    public static final String NAVIGATION_HOST = "navigation";
    public static final String ACTION_LOGIN = "com.pelvovo.app.ACTION_LOGIN";

    /**
     * Request codes must stay distinct so onActivityResult can tell the screens apart.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_RECHARGE = 1002;
    public static final int REQUEST_CODE_PAY_METHOD = 1003;
    public static final int CHANGE_PAY_RESULT_CODE = 2001;

    /**
     * Replaces VERSION with this package's versionName. On any failure VERSION keeps its value,
     * which is "1.0" at start.
     */
    public static void initialize(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            VERSION = info.versionName;
        } catch (Exception ignored) {
        }
    }
}
