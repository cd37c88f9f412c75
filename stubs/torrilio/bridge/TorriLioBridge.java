// Stands in for the uni-app host's bridge: keeps which app is open and each opened app's info; runs no app.
package torrilio.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public class TorriLioBridge {
    private static final TorriLioBridge INSTANCE = new TorriLioBridge();

    /** Called with the fix a location request found, null when there is none. */
    public interface LocationCallback {
        void onLocation(Location location);
    }

    private SharedPreferences apps;
    private LocationManager locationManager;
    private String locationRequest;
    private final List<Location> sentLocations = new ArrayList<>();
    private String openPath;
    private Function2<? super Integer, Object, Unit> resultCallback;

    public static TorriLioBridge getInstance() {
        return INSTANCE;
    }

    /** Each app's info is kept in the preferences of the context given here. */
    public void init(Context context) {
        apps = context.getApplicationContext().getSharedPreferences("torrilio_apps", Context.MODE_PRIVATE);
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void openApp(Context context, String path, String arguments) {
        openAppWithCallback(context, path, arguments, null);
    }

    public void openAppWithCallback(Context context, String path, String arguments, Function2<? super Integer, Object, Unit> callback) {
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
        Function2<? super Integer, Object, Unit> callback = resultCallback;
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

    /** Hands a location to the uni-app (null: none to be had); the stand-in keeps each one sent. */
    public void sendLocation(Location location) {
        sentLocations.add(location);
    }

    public List<Location> getSentLocations() {
        return sentLocations;
    }

    /** The callback that passes a found fix on to the uni-app. */
    public LocationCallback getLocationCallback() {
        return this::sendLocation;
    }

    /** Keeps the uni-app's request and calls back with the newest last-known fix of the enabled providers. */
    public void startLocation(LocationCallback callback, String request) {
        locationRequest = request;
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        callback.onLocation(newest);
    }

    public String getLocationRequest() {
        return locationRequest;
    }
}
