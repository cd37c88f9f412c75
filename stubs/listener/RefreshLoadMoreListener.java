// Stands in for the pull-to-refresh library's refresh + load-more listener.
package listener;

import refresh.RefreshLayoutApi;

public interface RefreshLoadMoreListener {
    void onRefresh(RefreshLayoutApi refreshLayout);

    void onLoadMore(RefreshLayoutApi refreshLayout);
}
