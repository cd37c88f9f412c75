package helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the app may draw a floating window over others. */
public class FloatPermissionHelper {
    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
