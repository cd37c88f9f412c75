package helper;

import android.content.Context;

import decoration.ListItemDivider;

/** The divider of the app's news lists. */
public class DividerHelper {
    public static ListItemDivider createDivider(Context context) {
        return new ListItemDivider(context, 1, 0xFFEEEEEE);
    }
}
