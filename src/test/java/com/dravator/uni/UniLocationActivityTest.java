/*
 * Robolectric tests of UniLocationActivity, each opened with KEY_OPEN_LOCATION set to "gcj02" and
 * at most one of the no-service or no-permission flags. Every check on what the activity reported
 * compares the bridge's sent-locations list with the size recorded in setUp, so only entries added
 * during the test count, and an added null means no location was reported. open drives the
 * activity through setup and drains the main looper so that dialogs and posted work have run
 * before any assert. dialog looks the shown dialog up by its "MessageDialog" tag, and tearDown
 * destroys ARouter so the next test starts without it.
 */
package com.dravator.uni;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import torrilio.bridge.TorriLioBridge;

@RunWith(RobolectricTestRunner.class)
public class UniLocationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken once from the singleton; it keeps growing across tests, which is why each test
     * measures against sentBefore rather than against zero.
     */
    private final List<Location> sent = TorriLioBridge.getInstance().getSentLocations();
    private int sentBefore;

    @Before
    public void setUp() {
        TorriLioBridge.getInstance().init(app);
        // Recorded after init, so that only sends made by this test are counted.
        sentBefore = sent.size();
    }

    @After
    public void tearDown() {
        // ARouter's destroy only resets its state in debug mode, so debug mode is switched on
        // first.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private UniLocationActivity open(String key) {
        // The coordinate type travels in this extra; the permission test checks that "gcj02"
        // reaches the bridge's location request.
        Intent intent = new Intent(app, UniLocationActivity.class).putExtra(UniLocationActivity.KEY_OPEN_LOCATION, "gcj02");
        // A null key opens with neither flag, the case that neitherExtra_showsNothing covers.
        if (key != null) intent.putExtra(key, true);
        UniLocationActivity activity = Robolectric.buildActivity(UniLocationActivity.class, intent).setup().get();
        idleMainLooper();
        return activity;
    }

    private DialogFragment dialog(UniLocationActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageDialog");
    }

    @Test
    public void noService_dialogSettingsOrCancelThenFinishes() {
        // The static flag is set beforehand so the test can see the settings button clear it.
        UniLocationActivity.isShowDialog = true;
        UniLocationActivity activity = open(UniLocationActivity.KEY_NO_SERVICE);
        // The activity's own window is expected to be fully transparent (alpha 0).
        assertEquals(0f, activity.getWindow().getAttributes().alpha, 0f);
        DialogFragment dialog = dialog(activity);
        assertFalse(dialog.isCancelable());
        assertEquals("温馨提示", ((TextView) dialog.requireView().findViewById(R.id.message_title)).getText().toString());

        dialog.requireView().findViewById(R.id.message_positive).performClick();
        idleMainLooper();
        // The positive button opens the system location settings and finishes without sending
        // anything.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
        assertFalse(UniLocationActivity.isShowDialog);
        assertEquals(sentBefore, sent.size());

        // A second launch covers the negative button, which must send exactly one null, remove the
        // dialog and finish.
        activity = open(UniLocationActivity.KEY_NO_SERVICE);
        dialog(activity).requireView().findViewById(R.id.message_negative).performClick();
        idleMainLooper();
        assertEquals(sentBefore + 1, sent.size());
        assertNull(sent.get(sentBefore));
        assertNull(dialog(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPermission_grantedStartsLocation_deniedSendsNull() {
        // Permissions are granted and a GPS fix at latitude 30.5 is simulated before opening, so
        // the activity can locate at once and send that fix.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setTime(1000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        UniLocationActivity activity = open(UniLocationActivity.KEY_NO_PERMISSION);
        assertEquals("gcj02", TorriLioBridge.getInstance().getLocationRequest());
        assertEquals(30.5, sent.get(sent.size() - 1).getLatitude(), 0);
        assertTrue(activity.isFinishing());

        sentBefore = sent.size();
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        activity = open(UniLocationActivity.KEY_NO_PERMISSION);
        // With the permissions denied, the activity asks for them and stays open until an answer
        // arrives.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertFalse(activity.isFinishing());

        // Robolectric only records the request, so the denial is fed back by hand with the
        // recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleMainLooper();
        assertEquals(sentBefore + 1, sent.size());
        assertNull(sent.get(sentBefore));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void neitherExtra_showsNothing() {
        // Without either flag there is no fragment and no permission request, the activity stays
        // open and nothing is sent.
        UniLocationActivity activity = open(null);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.isFinishing());
        assertEquals(sentBefore, sent.size());
    }
}
