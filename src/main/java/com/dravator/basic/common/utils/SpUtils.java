/*
 * Writes single int or boolean values into one private preferences file, each call opening its own
 * editor.
 */
package com.dravator.basic.common.utils;

import android.content.Context;

/**
 * App settings kept in the SharedPreferences "app_settings".
 */
public class SpUtils {
    public static final String PREFS = "app_settings";

    public static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
