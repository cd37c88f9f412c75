// Stands in for the pull-to-refresh library's layout interface (the library is built on the old support library).
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    void finishLoadMore();

    void finishRefresh();

    /** Ends a load-more and marks that no more data follows. */
    void finishLoadMoreWithNoMoreData();

    /** Turns pulling up to load more on or off. */
    void setEnableLoadMore(boolean enable);

    void setPrimaryColorsId(int... colorIds);
}
