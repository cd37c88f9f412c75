package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of avatars of the users who rewarded a content item. */
public class AppreciatesLayout extends LinearLayout {
    public AppreciatesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
