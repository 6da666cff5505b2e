package com.bixolon.commonlib.log;

import android.util.Log;

/**
 * Stand-in for the Bixolon commonlib log service: writes to android.util.Log.
 */
public class LogService {

    public static void LogD(int level, String tag, String msg) {
        Log.d(tag, msg);
    }
}
