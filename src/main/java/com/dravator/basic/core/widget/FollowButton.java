/*
 * setFollowed keeps the selected state and the label in step. Both constructors start the button
 * unfollowed, and the one-argument constructor passes null attributes to the other.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravator.basic.R;

/**
 * 关注按钮：未关注 / 已关注两种状态
 */
public class FollowButton extends AppCompatTextView {

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFollowed(false);
    }

    public void setFollowed(boolean followed) {
        setSelected(followed);
        setText(followed ? R.string.follow_btn_followed : R.string.follow_btn_follow);
    }
}
