package com.dravator.basic.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling body of a detail screen. */
public class CustomerScrollView extends ScrollView {
    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
