// Stands in for the uni-app host's bridge: keeps which app is open and each opened app's info; runs no app.
package torrilio.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import function.ResultCallback;
import lang.Unit;

public class TorriLioBridge {
    private static final TorriLioBridge INSTANCE = new TorriLioBridge();

    private SharedPreferences apps;
    private String openPath;
    private ResultCallback<? super Integer, Object, Unit> resultCallback;

    public static TorriLioBridge getInstance() {
        return INSTANCE;
    }

    /** Each app's info is kept in the preferences of the context given here. */
    public void init(Context context) {
        apps = context.getApplicationContext().getSharedPreferences("torrilio_apps", Context.MODE_PRIVATE);
    }

    public void openApp(Context context, String path, String arguments) {
        openAppWithCallback(context, path, arguments, null);
    }

    public void openAppWithCallback(Context context, String path, String arguments, ResultCallback<? super Integer, Object, Unit> callback) {
        closeApp();
        JSONObject info = new JSONObject();
        try {
            info.put("appid", path);
            info.put("arguments", arguments);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        apps.edit().putString(path, info.toString()).apply();
        openPath = path;
        resultCallback = callback;
    }

    /** Closes the open app; one opened for a result gets result code 0 and its path. */
    public void closeApp() {
        String path = openPath;
        ResultCallback<? super Integer, Object, Unit> callback = resultCallback;
        openPath = null;
        resultCallback = null;
        if (path != null && callback != null) {
            callback.invoke(0, path);
        }
    }

    public JSONObject getAppInfo(String path) {
        String info = apps.getString(path, null);
        if (info == null) {
            return null;
        }
        try {
            return new JSONObject(info).put("running", path.equals(openPath));
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isAppExist(String path) {
        return apps.contains(path);
    }
}
