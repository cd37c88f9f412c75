/*
 * Opens one screen of the app at a 360 by 640 dp xhdpi size with native graphics, so drawing
 * produces real pixels. The server runs once for the class, and its URL is published under
 * RetrofitManager.API_HOST before the application makes requests. The route and extras go to
 * ARouter with the application as context, and Robolectric records the started intent instead of
 * showing it. The activity class is then taken from that intent, built, set up, made visible and
 * idled. Its visible texts are printed, its decor view is drawn to a PNG, and ARouter is destroyed
 * after the run.
 */
package com.dravator.basic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.RetrofitManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/**
 * The README's start command, not a test (surefire runs it only when named):
 * mvn -B -q test -Dtest=StartExample -Droute=/main/url -Dextras=key=value,key2=value2
 * Starts the server stand-in, creates the application, opens the screen of -Droute (default: the
 * elder home), prints its visible texts and saves it as target/screenshots/<route>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {
    /**
     * Static because it is started and stopped once for the class.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        System.setProperty(RetrofitManager.API_HOST, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(RetrofitManager.API_HOST);
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // An unset or empty route falls back to the elder home.
        String route = System.getProperty("route", "");
        if (route.isEmpty()) route = "/main/ElderEditionMainActivity";
        Bundle extras = new Bundle();
        // Each comma-separated pair splits at its first '=', so "a=b=c" gives key a with value
        // "b=c". Pairs with no '=' or an empty key are skipped, including the single empty string
        // from an unset property.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) extras.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server " + server.url() + ", application " + app.getClass().getName());

        ARouter.getInstance().build(route).with(extras).navigation(app);
        // Null when the route leads to no activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            System.out.println("no screen is joined for " + route);
            return;
        }
        // The screen class comes from the intent's component, so the activity built below is the
        // one ARouter chose.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup().visible()) {
            // Runs work the screen posted during setup, so its content is in place before reading
            // and drawing.
            shadowOf(Looper.getMainLooper()).idle();
            View root = controller.get().getWindow().getDecorView();
            System.out.println(route + " -> " + screen.getName());
            printTexts(root);

            // ARGB_8888 at the decor view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            // The leading slash is dropped and the other slashes become underscores, so
            // "/main/url" saves as main_url.png.
            File png = new File(dir, route.replaceAll("^/", "").replace('/', '_') + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        }
    }

    @After
    public void tearDown() {
        // Clears ARouter's state after the run.
        ARouter.getInstance().destroy();
    }

    /**
     * Walks the tree depth first, skipping any view that is not shown along with its children, and
     * prints each non-empty TextView text indented by two spaces.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
