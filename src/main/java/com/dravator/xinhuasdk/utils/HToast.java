package com.dravator.xinhuasdk.utils;

import android.content.Context;

/**
 * Keeps the application context the SDK's toasts are shown with.
 */
public class HToast {
    private static Context context;

    public static void init(Context context) {
        HToast.context = context.getApplicationContext();
    }
}
