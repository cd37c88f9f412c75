package com.dravator.basic.common.utils;

/**
 * Toasts a string resource; ToastUtils2 shows it.
 */
public class ToastUtils {
    public static void show(int resId) {
        ToastUtils2.show(AppContextUtils.getContext().getString(resId));
    }
}
