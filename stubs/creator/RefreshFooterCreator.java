// Stands in for the pull-to-refresh library's default footer factory.
package creator;

import android.content.Context;

import refresh.RefreshColors;
import refresh.RefreshFooter;

public interface RefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshColors refreshColors);
}
