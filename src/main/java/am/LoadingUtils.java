package am;

import android.app.Dialog;

/** The loading dialog over a screen; dismiss closes it if one is showing (the joined code shows none yet). */
public class LoadingUtils {
    private static Dialog dialog;

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
