package com.dravator.basic.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts on the application context; empty text shows nothing. */
public class ToastUtils2 {
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(AppContextUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
