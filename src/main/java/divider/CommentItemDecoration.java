/*
 * A ListItemDivider 0.5 dp high in light grey (0xFFE5E5E5), drawn under each comment except the
 * last.
 */
package divider;

import android.app.Activity;

import decoration.ListItemDivider;

/** The thin line between comments. */
public class CommentItemDecoration extends ListItemDivider {
    public CommentItemDecoration(Activity activity) {
        super(activity, 0.5f, 0xFFE5E5E5);
    }
}
