package am;

import android.app.Dialog;

/** The loading dialog shown over a screen while a request runs. */
public class LoadingUtils {
    private static Dialog dialog;

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
