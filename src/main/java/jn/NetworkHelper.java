/*
 * Reports whether the device has a connected network, read from the system ConnectivityManager
 * through the app context.
 */
package jn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravator.basic.common.utils.AppContextUtils;

/** The device's network state. */
public class NetworkHelper {
    /** True when some network is connected. */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) AppContextUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
