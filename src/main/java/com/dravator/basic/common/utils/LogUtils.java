package com.dravator.basic.common.utils;

import android.util.Log;

/** Debug log lines of the app. */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
