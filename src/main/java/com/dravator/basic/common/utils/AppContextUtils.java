package com.dravator.basic.common.utils;

import android.content.Context;

import com.dravator.basic.core.CoreApplication;

/** The application context, for work that outlives a screen. */
public class AppContextUtils {
    public static Context getContext() {
        return CoreApplication.instance();
    }
}
