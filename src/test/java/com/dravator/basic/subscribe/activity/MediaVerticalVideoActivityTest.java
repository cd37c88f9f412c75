/*
 * Robolectric tests of the vertical video screen, using a local ApiServer whose MediaRoutes
 * content is kept as JsonObjects that tests both change and read back. setUp starts a fresh server
 * per test and points "api.host" at it. Each test seeds content with seed, then opens the screen
 * with open, which routes through ARouter with a MediaBean holding only an id and waits until the
 * detail has loaded. The screen field keeps the controller of the last opened activity, so
 * tearDown can destroy it when the test did not. tearDown also stops the server and clears
 * ARouter.
 */
package com.dravator.basic.subscribe.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.R;
import com.dravator.basic.dao.manager.SiteInfoCache;
import com.dravator.basic.dao.model.events.AddCollectionEvent;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import server.ApiServer;
import server.MediaRoutes;
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;
import ym.CommentDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class MediaVerticalVideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private MediaRoutes media;
    /**
     * Replaced on each open call, so it always refers to the most recently opened activity.
     */
    private ActivityController<MediaVerticalVideoActivity> screen;

    @Before
    public void setUp() {
        server = ApiServer.start();
        System.setProperty("api.host", server.url());
        media = server.routes(MediaRoutes.class);
    }

    @After
    public void tearDown() {
        // Several tests destroy the activity themselves, and destroying it twice would fail.
        if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        server.stop();
        System.clearProperty("api.host");
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Returns the server-side object itself, so a test can change it after opening (isPraise,
     * state, price) or check what the server recorded (isPraise, isCollect).
     */
    private JsonObject seed(String id) {
        JsonObject c = media.addContent(id, "竖视频", "m1");
        c.addProperty("moVideoPath", "http://v/" + id + ".mp4");
        c.addProperty("mediaName", "视频号");
        c.addProperty("praiseCount", 3);
        c.addProperty("shareCount", 2);
        c.addProperty("isComment", 1);
        return c;
    }

    /**
     * The bean carries only the id, so the title and everything else must come from the server's
     * detail answer; await blocks until it has been applied.
     */
    private MediaVerticalVideoActivity open(String id) {
        MediaBean bean = new MediaBean();
        bean.setId(id);
        ARouter.getInstance().build("/subscribe/MediaVerticalVideoActivity").withParcelable("live_media_bean", bean).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(MediaVerticalVideoActivity.class, intent).setup();
        MediaVerticalVideoActivity a = screen.get();
        await(() -> a.media.getTitle() != null);
        return a;
    }

    /**
     * Polls for up to 5 s, sleeping 10 ms and then idling the main looper on each round so
     * callbacks posted from background threads run. It fails with "timed out" when the deadline
     * passes.
     */
    private void await(BooleanSupplier what) {
        long end = System.currentTimeMillis() + 5000;
        while (!what.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(MediaVerticalVideoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * EventBus subscriber that keeps the id from the last AddCollectionEvent it receives.
     */
    public static class Collected {
        String id;

        @Subscribe
        public void on(AddCollectionEvent e) { id = e.getId(); }
    }

    @Test
    public void detail_playsLoopingAndRecords_removedContentShowsError() {
        seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        // Playback starts on open, and the praise text shows the seeded count of 3.
        assertTrue(a.videoPlayer.isInPlayingState());
        assertEquals("3", text(a, R.id.vertical_praise));
        assertEquals(View.VISIBLE, a.findViewById(R.id.vertical_follow).getVisibility());
        View window = a.getWindow().getDecorView();
        // The media and follow views must have a nonzero size and lie fully inside the window
        // bounds.
        for (int id : new int[]{R.id.vertical_media, R.id.vertical_follow}) {
            View v = a.findViewById(id);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight());
        }
        // Completion restarts playback instead of stopping, and opening the screen has already
        // added a "v1:" entry to the read history.
        a.videoPlayer.onAutoCompletion();
        assertTrue("looping", a.videoPlayer.isInPlayingState());
        assertTrue(app.getSharedPreferences("read_history", 0).getString("records", "").startsWith("v1:"));
        screen.pause().stop().destroy();

        // Content whose state is 4 shows the error text in emptyLayout and does not start
        // playback.
        seed("v2").addProperty("state", 4);
        MediaVerticalVideoActivity b = open("v2");
        assertEquals(View.VISIBLE, b.emptyLayout.getVisibility());
        assertEquals(b.getString(R.string.empty_layout_error), b.emptyLayout.getText().toString());
        assertFalse(b.videoPlayer.isInPlayingState());
    }

    @Test
    public void praise_togglesByFlag() {
        JsonObject c = seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        TextView praise = a.findViewById(R.id.vertical_praise);
        // The first tap selects and counts up from 3 to 4, and the second unselects and goes back
        // to 3. The server's isPraise is 0 again afterwards.
        praise.performClick();
        await(() -> praise.isSelected());
        assertEquals("4", praise.getText().toString());
        praise.performClick();
        await(() -> !praise.isSelected());
        assertEquals("3", praise.getText().toString());
        assertEquals(0, c.get("isPraise").getAsInt());
    }

    @Test
    public void failedPraise_toastsTheServerMessage_countStays() {
        JsonObject c = seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        c.addProperty("isPraise", 1); // praised elsewhere since the detail loaded
        a.findViewById(R.id.vertical_praise).performClick();
        // The server refuses the praise, its message is shown as a toast, and the shown count
        // stays at 3.
        await(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(a, R.id.vertical_praise));
    }

    @Test
    public void share_collectsAndCountsTheShare() {
        JsonObject c = seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        Collected collected = new Collected();
        EventBus.getDefault().register(collected);
        a.findViewById(R.id.vertical_share).performClick();
        // Share item 0 collects: it posts AddCollectionEvent with the id, shows the success toast
        // and sets isCollect on the server.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> "v1".equals(collected.id));
        EventBus.getDefault().unregister(collected);
        assertEquals(a.getString(R.string.coll_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, c.get("isCollect").getAsInt());

        a.findViewById(R.id.vertical_share).performClick();
        // Share item 1 raises the share count from the seeded 2 to 3 and starts a chooser intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("3", text(a, R.id.vertical_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void follow_updatesOnItsMediaEventOnly() {
        seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        View follow = a.findViewById(R.id.vertical_follow);
        // Following hides the button and marks m1 as followed on the server. A later event for
        // another media id (m2) does not bring the button back.
        follow.performClick();
        await(() -> follow.getVisibility() == View.GONE);
        assertTrue(media.isFollowed("m1"));
        EventBus.getDefault().post(new MediaFollowEvent("m2", 0));
        assertEquals(View.GONE, follow.getVisibility());
    }

    @Test
    public void comment_dialogCountChangesReachThePlayer() {
        seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        a.findViewById(R.id.vertical_comment).performClick();
        // Idling commits the dialog fragment transaction so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialogFragment f = (CommentDialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        ((EditText) f.requireView().findViewById(R.id.comment_input)).setText("好看");
        f.requireView().findViewById(R.id.comment_send).performClick();
        // Sending a comment raises the player's comment count to 1, and the long click on the
        // first row brings it back to 0.
        await(() -> a.videoPlayer.getCommentNum() == 1);
        ListView list = f.requireView().findViewById(R.id.comment_list);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        await(() -> a.videoPlayer.getCommentNum() == 0);
    }

    @Test
    public void mediaClickSavesPosition_seekReleaseSavesAndToggles_backFinishes() {
        seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        // Moves the clock 1500 ms ahead so the position saved by the media tap is at least 1500.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        a.findViewById(R.id.vertical_media).performClick();
        assertFalse(a.videoPlayer.isInPlayingState());
        // The progress key is KEY_PROGRESS plus the activity's instanceKey plus the content id,
        // stored in the "site_info_cache" preferences.
        String key = SiteInfoCache.KEY_PROGRESS + a.instanceKey + "v1";
        assertTrue(app.getSharedPreferences("site_info_cache", 0).getLong(key, 0) >= 1500);
        assertEquals(MediaVideoDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SeekBar seek = (SeekBar) a.videoPlayer.getProgress();
        // Releasing the seek bar at progress 30 is expected to save 30000 and resume playback.
        seek.setProgress(30);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(30000, app.getSharedPreferences("site_info_cache", 0).getLong(key, 0));
        assertTrue(a.videoPlayer.isInPlayingState());

        a.videoPlayer.getBackButton().performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unboughtPaidContent_tapAndSeekReleaseLeaveItLocked() {
        // A price of 6 is shown in the pay tip. Neither oneClick nor a seek release starts
        // playback of this content.
        seed("v1").addProperty("price", 6);
        MediaVerticalVideoActivity a = open("v1");
        assertEquals("6", text(a, R.id.vertical_pay_tip));
        a.oneClick();
        assertFalse(a.videoPlayer.isInPlayingState());
        SeekBar seek = (SeekBar) a.videoPlayer.getProgress();
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertFalse(a.videoPlayer.isInPlayingState());
    }

    @Test
    public void praiseStateEvent_appliesOnlyWhenNotOnTop() {
        seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        // While the screen is resumed the event is ignored and the praise stays at 3.
        EventBus.getDefault().post(new PaiPraiseStateEvent(5, 9, 1, 7));
        assertEquals("3", text(a, R.id.vertical_praise));
        screen.pause();
        // Once paused, the first value (5) becomes the comment count. A praise of -1 and a share
        // of 0 leave the shown 3 and 2 unchanged, while 9 and 7 replace them.
        EventBus.getDefault().post(new PaiPraiseStateEvent(5, -1, 1, 0));
        assertEquals("5", text(a, R.id.vertical_comment));
        assertEquals("3", text(a, R.id.vertical_praise));
        assertEquals("2", text(a, R.id.vertical_share));
        EventBus.getDefault().post(new PaiPraiseStateEvent(-1, 9, 1, 7));
        assertEquals("9", text(a, R.id.vertical_praise));
        assertEquals("7", text(a, R.id.vertical_share));
    }

    @Test
    public void exoPlayersWhileOpen_resumeOnlyOnWifi() {
        // Records the player manager in use before opening, to check that it is restored after
        // destroy.
        Class<?> before = PlayerFactory.getPlayManager().getClass();
        seed("v1");
        MediaVerticalVideoActivity a = open("v1");
        // While the screen is open, playback goes through the Exo player manager and Exo cache
        // manager.
        assertTrue(PlayerFactory.getPlayManager() instanceof Exo2PlayerManager);
        assertTrue(CacheFactory.getCacheManager() instanceof ExoPlayerCacheManager);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // On a mobile connection, returning to the screen does not restart playback; after
        // switching to wifi, a resume does.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        screen.pause().stop().restart().start().resume();
        assertFalse(a.videoPlayer.isInPlayingState());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.pause().resume();
        assertTrue(a.videoPlayer.isInPlayingState());
        screen.pause().stop().destroy();
        assertEquals(before, PlayerFactory.getPlayManager().getClass());
    }
}
