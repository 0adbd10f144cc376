package com.mirotro.academy.ui.read.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mirotro.academy.app.App;

/**
 * Tells the reader whether a network connection is up, so that it opens only cached chapters
 * while offline.
 */
public class NetworkChecker {

    public static boolean isConnected() {
        // Uses the application context, so it can be called without an activity.
        ConnectivityManager manager = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // No connectivity service counts as offline.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is still connecting also counts as offline.
        return info != null && info.isConnected();
    }
}
