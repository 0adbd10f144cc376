/*
 * Reads the battery charge from the sticky battery broadcast.
 */
package com.mirotro.academy.ui.read.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PageStyleProvider {

    public static int getBatteryLevel(Context context) {
        // A null receiver returns the last sticky intent without subscribing. The result is the
        // raw EXTRA_LEVEL, not scaled by EXTRA_SCALE, and -1 when unavailable.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int result = -1;
        if (intent != null) {
            result = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        }
        return result;
    }
}
