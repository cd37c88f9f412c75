package com.dravator.basic.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.R;

/**
 * Covers a screen while its content is loading (2) or failed to load (1; a tap retries);
 * 4 hides it. Other types show the error text with no retry.
 */
public class EmptyLayout extends TextView {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int HIDE_LAYOUT = 4;

    private int errorType = HIDE_LAYOUT;
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (errorType == NETWORK_ERROR && layoutClickListener != null) {
                setErrorType(NETWORK_LOADING);
                layoutClickListener.onClick(v);
            }
        });
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        errorType = type;
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        setText(type == NETWORK_LOADING ? R.string.empty_layout_loading : R.string.empty_layout_error);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }
}
