// Stand-in for the Tencent QQ SDK com.tencent.tauth.Tencent (QQ Connect sign-in). It answers as
// on a phone without QQ: login reports onError("QQ is not installed") and never signs in. The
// session (openid + access token with its expiry) is kept as the SDK keeps it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {

    /** Error code of a login that cannot start because QQ is not installed. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTime;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * This stub makes a new instance with an empty session on every call, while the SDK keeps one
     * shared instance per app id.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    /** True while an openid and an unexpired access token are set. */
    public boolean isSessionValid() {
        return openId != null && accessToken != null && System.currentTimeMillis() < expireTime;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn: the token's lifetime in seconds, as the login result gives it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        try {
            expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        } catch (NumberFormatException e) {
            expireTime = 0;
        }
    }

    /** Starts a QQ sign-in; without QQ on the phone the listener gets onError at once. Returns -1: not started. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "没有安装QQ"));
        }
        return -1;
    }

    /** Passes a QQ activity result to listener; no QQ activity ran here, so there is never one to pass. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
