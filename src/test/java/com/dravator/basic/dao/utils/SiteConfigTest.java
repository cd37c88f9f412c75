/*
 * Tests AppVariantUtils.fetchSiteInfo and SiteIdHolder under Robolectric. Each test points
 * api.host at a fresh ApiServer. fetch() starts the request, which runs off the main thread, and
 * polls until the callback has fired; the callback is asserted to run on the main looper. A
 * successful fetch caches the site config. Later failures (a stopped server, an error status or an
 * empty body) deliver that cached config, or null when nothing was cached. The last test checks
 * that resetting the site id posts an EventBus event.
 */
package com.dravator.basic.dao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.SiteRoutes;

@RunWith(RobolectricTestRunner.class)
public class SiteConfigTest {
    private ApiServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.host", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.host");
    }

    /** Polls the main looper until done (the request runs on an io thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds of 20 ms, about five seconds in total. Each round lets the paused
        // main looper run its posted callbacks, and the loop stops early once done holds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private RequestSiteInfoResult fetch() throws InterruptedException {
        AtomicReference<RequestSiteInfoResult> got = new AtomicReference<>();
        // A separate flag records that the callback ran, because a null result is itself a valid
        // answer.
        boolean[] called = {false};
        AppVariantUtils.fetchSiteInfo(context, r -> {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            got.set(r);
            called[0] = true;
            // The callback is a Kotlin function type, so the Java lambda must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        await(() -> called[0]);
        return got.get();
    }

    @Test
    public void fetchSiteInfo_cachesConfigAndDetailStylesFollowIt() throws Exception {
        SiteRoutes site = server.routes(SiteRoutes.class);
        site.put("videoDetailStyle", 1);
        site.put("audioDetailStyle", 0);
        site.put("featureSwitch", true);

        assertEquals(1, fetch().getVideoDetailStyle());
        // With videoDetailStyle 1 cached, type 1 maps to the screen with comments, while types 2
        // and 3 keep the plain detail screen.
        assertEquals("/rft/RftVodDetailHaveCommentActivity", AppVariantUtils.getVodDetailPath(1));
        assertEquals("/rft/RftVodDetailActivity", AppVariantUtils.getVodDetailPath(2));
        assertEquals("/rft/RftVodDetailActivity", AppVariantUtils.getVodDetailPath(3));
        assertTrue(AppVariantUtils.isBuildFlag57());

        // server gone: the cached config is delivered
        site.put("videoDetailStyle", 0);
        // The stopped server makes the request fail, so the style 1 from the earlier fetch comes
        // back, not the 0 just put.
        server.stop();
        assertEquals(1, fetch().getVideoDetailStyle());
    }

    @Test
    public void fetchSiteInfo_errorStatusOrEmptyBody_deliversTheCachedConfig() throws Exception {
        server.routes(SiteRoutes.class).put("videoDetailStyle", 1);
        // This first fetch fills the cache with videoDetailStyle 1.
        fetch();
        int[] status = {500};
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request is answered with the current status and a length of -1, which means no
        // response body.
        bad.createContext("/", e -> { e.sendResponseHeaders(status[0], -1); e.close(); });
        bad.start();
        // Later fetches go to this server, which never returns a config.
        System.setProperty("api.host", "http://127.0.0.1:" + bad.getAddress().getPort());
        assertEquals(1, fetch().getVideoDetailStyle());
        // A 200 with an empty body also counts as a failure and still gives the cached value.
        status[0] = 200;
        assertEquals(1, fetch().getVideoDetailStyle());
        bad.stop(0);
    }

    @Test
    public void fetchSiteInfo_failsWithNothingCached_deliversNull() throws Exception {
        server.stop();
        // With nothing cached, the failed request delivers null, and type 1 falls back to the
        // plain detail screen.
        assertNull(fetch());
        assertEquals("/rft/RftVodDetailActivity", AppVariantUtils.getVodDetailPath(1));
    }

    public static class SiteIdSubscriber {
        /**
         * Set by the subscriber method; it stays null until an event is posted.
         */
        SiteIdHolder.SiteIdChangedEvent event;

        @Subscribe
        public void onSiteId(SiteIdHolder.SiteIdChangedEvent e) {
            event = e;
        }
    }

    @Test
    public void resetSiteId_postsEvent_andGetSiteIdFollowsFlags() {
        SiteIdSubscriber subscriber = new SiteIdSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            // A site id written straight into the holder is not what getSiteId returns here.
            SiteIdHolder.siteId = "12";
            // flags 74 and 02 are off in this build
            assertEquals("0", SiteIdHolder.getSiteId());
            // resetSiteId posts the changed event, which the default-mode subscriber receives
            // synchronously, and stores "0".
            SiteIdHolder.resetSiteId();
            assertEquals("0", subscriber.event.getSiteId());
            assertEquals("0", SiteIdHolder.siteId);
        } finally {
            // Unregistering in finally keeps the default bus free of this subscriber for later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
