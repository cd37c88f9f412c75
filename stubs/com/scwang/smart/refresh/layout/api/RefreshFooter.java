// Stands in for the pull-to-refresh library's footer contract (the library is built on the old support library).
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** colors[0] is the background, colors[1] (if given) the text. */
    void setPrimaryColors(int... colors);

    /** Switches between the loading text and the no-more-data text. */
    void setNoMoreData(boolean noMoreData);
}
