// Stands in for the pull-to-refresh library's footer contract (obfuscated build, not served).
package refresh;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** colors[0] is the background, colors[1] (if given) the text. */
    void setPrimaryColors(int... colors);

    /** Switches between the loading text and the no-more-data text. */
    void setNoMoreData(boolean noMoreData);
}
