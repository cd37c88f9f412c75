// Stands in for AndroidUtilCode's size helper under its obfuscated name: a(dp) gives pixels.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class e0_2 {
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
