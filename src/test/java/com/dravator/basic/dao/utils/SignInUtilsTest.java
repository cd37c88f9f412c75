/*
 * Drives SignInUtils against a local ApiServer whose sign-in routes hold two rules for one cid and
 * one activity. The api.host system property points the code at that server for each test and is
 * cleared afterwards. loadSignInRule answers asynchronously, so load() captures the callback's
 * pair and polls with SiteConfigTest.await until it arrives. The tests cover picking a rule by
 * scene, the personal-center fallback, null results for an unmatched scene, an unknown activity or
 * a stopped server, and the URL built for each sign-in type.
 */
package com.dravator.basic.dao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.SignInRoutes;

@RunWith(RobolectricTestRunner.class)
public class SignInUtilsTest {
    /**
     * The cid the rules are registered under; every expected URL also carries it.
     */
    private static final String CID = "291da561d003452ab11558ad9d371227";
    private ApiServer server;
    private SignInRoutes signIn;
    private RxAppCompatActivity activity;

    /** A screen that is a LifecycleProvider, as the app's screens are. */
    public static class Host extends RxAppCompatActivity {
    }

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.host", server.url());
        signIn = server.routes(SignInRoutes.class);
        // Rule r1 covers one scene and r2 covers two, so scene "mine" resolves to r2.
        signIn.addRule(CID, "r1", "home");
        signIn.addRule(CID, "r2", "news", "mine");
        signIn.addActivity("a9", "Daily check-in");
        // This resumed activity is the lifecycle owner passed to loadSignInRule.
        activity = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.host");
    }

    private Object[] load(String scene) throws InterruptedException {
        return load("a9", scene);
    }

    private Object[] load(String activityId, String scene) throws InterruptedException {
        // A one-element array lets the lambda write the result. It stays null until the callback
        // runs, which is the condition the poll waits for.
        Object[][] got = {null};
        // The callback receives the activity response and the chosen rule, and they are stored in
        // that order.
        SignInUtils.loadSignInRule(activity, activityId, scene, (response, rule) -> got[0] = new Object[]{response, rule});
        SiteConfigTest.await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void loadSignInRule_picksRuleForScene_andLoadsActivityInfo() throws Exception {
        Object[] got = load("mine");
        SignInActivityResponse info = (SignInActivityResponse) got[0];
        assertEquals("r2", ((ActivitySignInRuleBean) got[1]).getId());
        assertEquals("a9", info.getId());
        assertEquals("Daily check-in", info.getName());
        // The loaded activity info carries the id of the rule that was chosen for the scene.
        assertEquals("r2", info.getRuleId());
    }

    @Test
    public void personalCenter_fallsBackToFirstRule() throws Exception {
        // No rule lists this scene, yet the first registered rule comes back.
        assertEquals("r1", ((ActivitySignInRuleBean) load("personalCenter")[1]).getId());
    }

    @Test
    public void noMatchingRule_or_failedRequest_givesNulls() throws Exception {
        Object[] got = load("video");
        assertNull(got[0]);
        assertNull(got[1]);
        // The scene matches r2, but activity a0 is not registered, so both results are null.
        got = load("a0", "news");
        assertNull(got[0]);
        assertNull(got[1]);
        // With the server stopped, the request fails outright instead of finding no match, and the
        // result is still null.
        server.stop();
        got = load("news");
        assertNull(got[0]);
        assertNull(got[1]);
    }

    @Test
    public void buildSignInUrl_perType() {
        String base = "https://events.example/statics/cloud-signIn-h5/index.html#/?";
        // Type 0 adds neither a type nor the repair date, only the activity and cid parameters.
        assertEquals(base + "activityId=a9&cid=" + CID, SignInUtils.buildSignInUrl(0, "a9", "2024-01-02"));
        assertEquals(base + "activityId=a9&cid=" + CID + "&type=1", SignInUtils.buildActivityUrl(1, "a9"));
        assertEquals(base + "activityId=a9&cid=" + CID + "&type=2&repairDate=2024-01-02", SignInUtils.buildSignInUrl(2, "a9", "2024-01-02"));
        // Type 3 drops the activity id and adds the outlink menu switch.
        assertEquals(base + "cid=" + CID + "&type=3&showOutlinkMenu=0", SignInUtils.buildSignInUrl(3, "a9", null));
    }
}
