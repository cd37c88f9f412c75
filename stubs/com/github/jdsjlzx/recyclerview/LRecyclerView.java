// Stands in for LRecyclerView: a RecyclerView whose wrapped adapter gets a load-more footer.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.AdapterWrapper;

/** The footer reads "no more" once setNoMore(true); with load more off there is no footer. */
public class LRecyclerView extends RecyclerView {
    private final TextView footer;
    private boolean loadMoreEnabled = true;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("加载中…");
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (loadMoreEnabled && adapter instanceof AdapterWrapper) {
            ((AdapterWrapper) adapter).addFooterView(footer);
        }
    }

    public void setNoMore(boolean noMore) {
        footer.setText(noMore ? "没有更多了" : "加载中…");
    }

    /** The stand-in draws no pull header, so there is nothing to turn on or off. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled && getAdapter() instanceof AdapterWrapper) {
            ((AdapterWrapper) getAdapter()).removeFooterView();
        }
    }
}
