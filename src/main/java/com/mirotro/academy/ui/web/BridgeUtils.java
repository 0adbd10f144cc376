/*
 * Helpers for a WebView that serves some scripts from the app's assets: interceptorResources picks
 * out requests for three known script files, and assetInputStream opens an asset, returning null
 * when it cannot be read.
 */
package com.mirotro.academy.ui.web;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class BridgeUtils {

    private static Set<String> mInterceptorName = new HashSet<>();

    static {
        mInterceptorName.add("interactor_proxy.js");
        mInterceptorName.add("axios.min.js");
        mInterceptorName.add("zepto.min.js");
    }

    BridgeUtils(){

    }

    static InputStream assetInputStream(Context context, String filename) {
        try {
            return context.getAssets().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares only the last path segment, ignoring case: a URL ending in /js/Zepto.min.js returns
     * Zepto.min.js, while a null URL or any other file gives null.
     */
    static String interceptorResources(String url) {
        if (url != null) {
            String segment = Uri.parse(url)
                    .getLastPathSegment();
            for (String msg : mInterceptorName) {
                if (msg.equalsIgnoreCase(segment)) {
                    return segment;
                }
            }
        }
        return null;
    }
}
