package com.MINEVEL.util;

import android.util.Log;

/**
 * Stand-in for the MINEVEL printer SDK's log helper: writes to android.util.Log.
 */
public class LogUtil {

    private static final String TAG = "MINEVEL";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void trace(String msg) {
        Log.v(TAG, msg);
    }
}
