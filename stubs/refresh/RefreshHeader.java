// Stands in for the pull-to-refresh library's header contract (obfuscated build, not served).
package refresh;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** colors[0] is the background, colors[1] (if given) the text. */
    void setPrimaryColors(int... colors);
}
