// Stands in for the pull-to-refresh library's classic text header (obfuscated member names, as called).
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import refresh.RefreshHeader;
import style.ThemeColors;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("正在刷新...");
    }

    /** Applies the theme colours; returns this header. */
    public ClassicsHeader x(ThemeColors colors) {
        setTextColor(colors.textColor);
        setBackgroundColor(colors.backgroundColor);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }
}
