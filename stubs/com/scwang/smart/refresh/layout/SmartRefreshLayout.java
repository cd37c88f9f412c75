// Stands in for SmartRefreshLayout (pull-to-refresh container; the library is built on the old support library).
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Header, content, footer in a column. Pulling the content down past its top starts a refresh,
 * pulling it up past its bottom a load-more; the header/footer show while those run.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int[] primaryColors;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing, loading, noMoreData, enableLoadMore = true;
    private final int touchSlop, triggerDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up. */
    private int dragging;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        if (sHeaderCreator != null) header = sHeaderCreator.createRefreshHeader(context, this);
        if (sFooterCreator != null) footer = sFooterCreator.createRefreshFooter(context, this);
        if (header != null) {
            if (primaryColors != null) header.setPrimaryColors(primaryColors);
            header.getView().setVisibility(GONE);
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                content = child;
                // the content takes the room the header and footer leave
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1;
                break;
            }
        }
        if (footer != null) {
            if (primaryColors != null) footer.setPrimaryColors(primaryColors);
            footer.getView().setVisibility(GONE);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (header != null) header.setPrimaryColors(primaryColors);
        if (footer != null) footer.setPrimaryColors(primaryColors);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        updateFooter();
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        if (header != null) header.getView().setVisibility(GONE);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        updateFooter();
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        updateFooter();
    }

    private void updateFooter() {
        if (footer == null) return;
        footer.setNoMoreData(noMoreData);
        footer.getView().setVisibility(enableLoadMore && (loading || noMoreData) ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
                dragging = -1;
            }
        }
        return dragging != 0;
    }

    /**
     * Nothing moves while the finger drags: only a release past 60 dp shows the header or footer
     * and calls the listener. This stub differs from SmartRefreshLayout, whose header and footer
     * follow the pull as it happens.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (dragging != 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            float dy = ev.getY() - downY;
            if (action == MotionEvent.ACTION_UP && dragging * dy >= triggerDistance) {
                if (dragging > 0) {
                    refreshing = true;
                    if (header != null) header.getView().setVisibility(VISIBLE);
                    if (listener != null) listener.onRefresh(this);
                } else {
                    loading = true;
                    updateFooter();
                    if (listener != null) listener.onLoadMore(this);
                }
            }
            dragging = 0;
            return true;
        }
        return dragging != 0;
    }
}
