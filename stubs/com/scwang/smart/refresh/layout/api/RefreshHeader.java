// Stands in for the pull-to-refresh library's header contract (the library is built on the old support library).
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** colors[0] is the background, colors[1] (if given) the text. */
    void setPrimaryColors(int... colors);
}
