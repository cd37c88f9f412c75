/*
 * Tests what the application sets up at start under Robolectric: its CoreApplication instance, the
 * default load status, an empty activity list and ARouter, with no root toast on the host. It also
 * checks the background hint toast, which appears when an open screen stops but not once the last
 * screen has finished. Finally, it checks that UniService resolves through ARouter to
 * UniServiceImpl, whose bridge records an opened app's arguments and running state. tearDown
 * destroys ARouter, so every test starts with fresh route tables.
 */
package com.dravator.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.UniService;
import com.dravator.basic.core.CoreApplication;
import com.dravator.uni.UniServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;
import loadservice.LoadServiceBuilder;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        ARouter.openDebug(); // destroy clears the route tables and providers only in debug mode
        ARouter.getInstance().destroy();
    }

    @Test
    public void startRunsTheApplicationStart() {
        // Robolectric creates the manifest's application before the test, so its start has already
        // run here.
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CoreApplication.instance());
        assertEquals(4, LoadServiceBuilder.getDefault().getDefaultStatus());
        assertTrue(app.getAppComponent().getAppManager().getActivityList().isEmpty());
        assertNull("no root warning on this host", ShadowToast.getLatestToast());
        // ARouter is initialised: a path nobody registered takes the lost path
        assertNull(ARouter.getInstance().build("/main/main").navigation());
    }

    @Test
    public void backgroundHintWhileAScreenIsOpen() {
        // The screen stops without finishing, which leaves the app in the background with a screen
        // open; the hint is formatted with the app name.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause().stop();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.background_status_hint, app.getString(R.string.app_name)),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noBackgroundHintAfterTheLastScreenClosed() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Finishing first means the last screen is closing, so stopping it shows no hint.
        screen.get().finish();
        screen.pause().stop().destroy();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void uniServiceByRouteReachesTheBridge() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Looks the provider up by interface type, not by path.
        UniService service = ARouter.getInstance().navigation(UniService.class);
        assertTrue(service instanceof UniServiceImpl);

        // The lambda cannot assign locals, so it stores the result code and data in this array.
        Object[] result = new Object[2];
        service.openUniAppForResult(app, "__UNI__NEWS", "{\"page\":2}", (code, data) -> {
            result[0] = code;
            result[1] = data;
            return Unit.INSTANCE;
        });
        // While the app is open, it exists and is running.
        assertTrue(service.isUniAppExist("__UNI__NEWS"));
        assertTrue(service.getUniAppInfo("__UNI__NEWS").getBoolean("running"));
        // the bridge keeps the info in the preferences of the context the service was given
        assertTrue(app.getSharedPreferences("torrilio_apps", Context.MODE_PRIVATE).contains("__UNI__NEWS"));

        // Closing hands code 0 and the app id to the callback, keeps the arguments and marks the
        // app not running; an id that was never opened does not exist.
        service.closeUniApp();
        assertEquals(0, result[0]);
        assertEquals("__UNI__NEWS", result[1]);
        assertEquals("{\"page\":2}", service.getUniAppInfo("__UNI__NEWS").getString("arguments"));
        assertTrue(!service.getUniAppInfo("__UNI__NEWS").getBoolean("running"));
        assertTrue(!service.isUniAppExist("__UNI__OTHER"));
    }
}
