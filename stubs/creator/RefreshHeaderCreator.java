// Stands in for the pull-to-refresh library's default header factory.
package creator;

import android.content.Context;

import refresh.RefreshColors;
import refresh.RefreshHeader;

public interface RefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshColors refreshColors);
}
