/*
 * Inflates its own layout into itself, looks up the input, send, comment, praise and collect
 * views, and forwards each tap to one optional listener; taps do nothing until
 * setBottomClickListener has given one. The screen pushes state in through setters. setPraise and
 * setIsCollect set the selected state that the click handlers read back to report isCancel.
 * setCommentInfo decides whether the input is open and what the comment count shows.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.R;

/**
 * A detail screen's bottom bar: comment input and send, comment count, praise, collect and
 * share. Praise and collect report isCancel 1 when they are on, so a tap turns them off.
 */
public class BottomBar extends LinearLayout {
    public interface OnBottomClickListener {
        void onPraise(int isCancel);

        void onComment();

        void onSendComment(String content);

        void onShare();

        void onCollect(int isCancel);

        void onExtra();
    }

    private final EditText input;
    private final TextView send;
    private final TextView comment;
    private final TextView praise;
    private final TextView collect;
    private OnBottomClickListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_bar, this, true);
        input = findViewById(R.id.bb_input);
        send = findViewById(R.id.bb_send);
        comment = findViewById(R.id.bb_comment);
        praise = findViewById(R.id.bb_praise);
        collect = findViewById(R.id.bb_collect);
        send.setOnClickListener(v -> {
            // Sends the raw input text, which may be empty; the field is not cleared here.
            if (listener != null) listener.onSendComment(input.getText().toString());
        });
        comment.setOnClickListener(v -> {
            if (listener != null) listener.onComment();
        });
        praise.setOnClickListener(v -> {
            // The selected state is read at tap time, so a praised button (setPraise with
            // isPraised 1) reports 1. The button does not flip itself: it changes only when the
            // screen calls setPraise again.
            if (listener != null) listener.onPraise(praise.isSelected() ? 1 : 0);
        });
        collect.setOnClickListener(v -> {
            if (listener != null) listener.onCollect(collect.isSelected() ? 1 : 0);
        });
        findViewById(R.id.bb_share).setOnClickListener(v -> {
            if (listener != null) listener.onShare();
        });
    }

    public void setBottomClickListener(OnBottomClickListener listener) {
        this.listener = listener;
    }

    public void setIsCollect(int isCollect) {
        // Only 1 counts as collected; any other value unselects, so the next tap reports isCancel
        // 0.
        collect.setSelected(isCollect == 1);
    }

    /** openPraise 0 closes praising: the button is hidden. */
    public void setPraise(int praiseNum, int isPraised, int openPraise) {
        praise.setVisibility(openPraise == 0 ? GONE : VISIBLE);
        praise.setSelected(isPraised == 1);
        praise.setText(String.valueOf(praiseNum));
    }

    /** A shielded content item (shieldStatus 1) or one closed to comments (commentStatus 0) takes no input. */
    public void setCommentInfo(int commentNum, boolean showZero, int shieldStatus, int commentStatus) {
        // Both conditions must pass: shieldStatus 2 with commentStatus 1 opens input, while
        // shieldStatus 1 closes it whatever commentStatus is.
        boolean open = shieldStatus != 1 && commentStatus != 0;
        input.setEnabled(open);
        send.setEnabled(open);
        input.setHint(open ? R.string.bottom_bar_comment_hint : R.string.bottom_bar_comment_closed);
        // showZero lets a count of 0 read "0"; otherwise 0 and negatives give an empty label. For
        // example, 0 with showZero false gives "", and 3 gives "3".
        comment.setText(commentNum > 0 || showZero ? String.valueOf(commentNum) : "");
    }

    public void setCommentNum(int commentNum) {
        // Unlike setCommentInfo there is no showZero flag here, so a count of 0 always clears the
        // label.
        comment.setText(commentNum > 0 ? String.valueOf(commentNum) : "");
    }
}
