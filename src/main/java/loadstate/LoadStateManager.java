/*
 * Draws a loading or empty state into a target container. The constructor adds a centered progress
 * bar and message to it and hides it; showLoading and showEmpty fill the message and show the
 * container, and showContent hides it again. The empty flag, set by each of these calls, decides
 * whether a tap on the container reaches the retry listener.
 */
package loadstate;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a loading or empty state in a target container laid over the content; showContent hides
 * the container. A tap on the empty state calls the retry listener.
 */
public class LoadStateManager {
    private final ViewGroup target;
    private final ProgressBar progress;
    private final TextView message;
    private boolean empty;

    /**
     * Builder.setTargetView must be called before build, since the target's context is used and
     * children are added to it at once.
     */
    private LoadStateManager(Builder builder) {
        target = builder.target;
        progress = new ProgressBar(target.getContext());
        message = new TextView(target.getContext());
        message.setGravity(Gravity.CENTER);
        LinearLayout box = new LinearLayout(target.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(progress);
        box.addView(message);
        target.addView(box, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final View.OnClickListener retry = builder.retry;
        target.setOnClickListener(v -> {
            // Taps while loading are ignored; only the empty state retries, and only when a
            // listener was given.
            if (empty && retry != null) retry.onClick(v);
        });
        target.setVisibility(View.GONE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void showLoading() {
        show(false, "加载中...", 0);
    }

    public void showEmpty() {
        show(true, "暂无内容，点击重试", 0);
    }

    public void showEmpty(int iconRes, String text) {
        show(true, text, iconRes);
    }

    public void showContent() {
        empty = false;
        target.setVisibility(View.GONE);
    }

    private void show(boolean isEmpty, String text, int iconRes) {
        empty = isEmpty;
        // The spinner shows only while loading; the empty state hides it.
        progress.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        message.setText(text);
        // An iconRes of 0 puts no drawable above the text; showLoading and the plain showEmpty
        // pass 0.
        message.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        target.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private ViewGroup target;
        private View.OnClickListener retry;

        /** The container the states show in, usually a FrameLayout over the content. */
        public Builder setTargetView(ViewGroup target) {
            this.target = target;
            return this;
        }

        public Builder setOnRetryClickListener(View.OnClickListener retry) {
            this.retry = retry;
            return this;
        }

        public LoadStateManager build() {
            return new LoadStateManager(this);
        }
    }
}
