/*
 * Robolectric tests of the video detail screen (detail, player, comments, actions and reading
 * reward), run against a local ApiServer with MediaRoutes and CommentRoutes. Each test starts its
 * own server, seeds content with seed, and opens the screen through ARouter with a MediaBean for
 * "v1". Waits go through await, or through loaded, which blocks until the long title is shown. The
 * extension helpers v, text, rows and row find views, and rows lays out the comment list so that
 * view holders exist for the rows read. tearDown also releases the player and the floating window
 * that the player test creates, then stops the server and clears ARouter.
 */
package com.dravator.basic.subscribe.activity

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.R
import com.dravator.basic.core.CoreApplication
import com.dravator.basic.core.widget.media.FloatPlayerView
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.manager.SiteInfoCache
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult
import com.dravator.basic.dao.model.response.subscribe.MediaBean
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import floatwindow.FloatWindow
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import player.VideoPlayerManager
import server.ApiServer
import server.CommentRoutes
import server.MediaRoutes
import java.time.Duration
import com.dravator.basic.dao.model.events.MediaFollowEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.dravator.basic.dao.model.events.StateEvent
import event.DeleteCommentEvent
import sheet.CommentMenuDialog

@RunWith(RobolectricTestRunner::class)
class MediaVideoDetailActivityTest {
    private lateinit var server: ApiServer
    private lateinit var media: MediaRoutes
    private lateinit var comments: CommentRoutes
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ApiServer.start()
        System.setProperty("api.host", server.url())
        media = server.routes(MediaRoutes::class.java)
        comments = server.routes(CommentRoutes::class.java)
    }

    @After
    fun tearDown() {
        VideoPlayerManager.releaseAllVideos()
        FloatWindow.destroy()
        server.stop()
        System.clearProperty("api.host")
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    /**
     * Full content: the long title, comments and praise enabled, a praise count of 3, a play url
     * and one related item, so the related section is shown.
     */
    private fun seed(id: String = "v1"): JsonObject = media.addContent(id, "标题", "m1").apply {
        addProperty("sourceName", "新华视频"); addProperty("longTitle", "长标题"); addProperty("isComment", 1); addProperty("openPraise", 1)
        addProperty("praiseCount", 3); addProperty("playUrl", "http://v/$id.mp4")
        add("relatedContentList", JsonArray().apply { add(JsonObject().apply { addProperty("id", "n1"); addProperty("title", "相关") }) })
    }

    /**
     * The bean always has id "v1" and title "标题". playUrl stays null unless given, and the "cId"
     * extra is "c1".
     */
    private fun open(playUrl: String? = null): ActivityController<MediaVideoDetailActivity> {
        val bean = MediaBean().apply { id = "v1"; this.playUrl = playUrl; title = "标题" }
        ARouter.getInstance().build("/subscribe/videoDetailActivity").withParcelable("live_media_bean", bean)
            .withString("cId", "c1").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(MediaVideoDetailActivity::class.java, intent).setup()
    }

    /**
     * Polls for up to 5 s, sleeping 10 ms and idling the main looper each round, and fails with
     * "timed out".
     */
    private fun await(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Writes a user into the "login_user" preferences before the comment and reply sends in the
     * comment test.
     */
    private fun signIn() = app.getSharedPreferences("login_user", Context.MODE_PRIVATE).edit()
        .putString("user", "{userId:u1,phone:'138'}").commit()

    private fun <T : View> MediaVideoDetailActivity.v(id: Int): T = findViewById(id)
    private fun MediaVideoDetailActivity.text(id: Int) = v<TextView>(id).text.toString()
    /**
     * measure(0, 0) passes UNSPECIFIED specs, and a 480×4000 layout gives enough room for the rows
     * the tests read to be bound.
     */
    private fun MediaVideoDetailActivity.rows() = v<RecyclerView>(R.id.recyclerview_comment).also { it.measure(0, 0); it.layout(0, 0, 480, 4000) }
    /**
     * Fails with a null error when the row at that position is not laid out.
     */
    private fun MediaVideoDetailActivity.row(i: Int) = rows().findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun detail_isShown_andFailedDetailRetriesFromErrorState() {
        // Nothing is seeded yet, so the detail request fails and the empty view shows the error
        // text. Seeding and then tapping that view retries the request.
        val a = open().get()
        val empty = a.v<TextView>(R.id.empty_view)
        await { empty.text == a.getString(R.string.empty_layout_error) }
        seed()
        empty.performClick()
        // The title view shows longTitle ("长标题"), not the bean's title.
        await { a.text(R.id.tv_title) == "长标题" }
        assertEquals(View.GONE, empty.visibility)
        assertEquals("新华视频", a.text(R.id.tv_subscribe_name))
        assertEquals(View.VISIBLE, a.v<View>(R.id.follow_btn).visibility)
        assertEquals("3", a.text(R.id.bb_praise))
        assertEquals(View.VISIBLE, a.v<View>(R.id.rl_related_content).visibility)
        assertEquals(View.GONE, a.v<View>(R.id.rl_special_content).visibility)
        assertEquals(View.GONE, a.v<View>(R.id.rl_reward).visibility)
        assertTrue(app.getSharedPreferences("read_history", 0).getString("records", "")!!.startsWith("v1:"))
    }

    /**
     * Returns the activity itself, so it can be chained after get().
     */
    private fun MediaVideoDetailActivity.loaded() = apply { await { text(R.id.tv_title) == "长标题" } }

    @Test
    fun newIntent_showsTheOtherVideo() {
        seed()
        seed("v2").addProperty("longTitle", "第二个")
        val c = open()
        c.get().loaded()
        // The same activity receives a new bean and loads v2 in place.
        c.newIntent(android.content.Intent().putExtra("live_media_bean", MediaBean().apply { id = "v2" }))
        await { c.get().text(R.id.tv_title) == "第二个" }
    }
    private fun MediaVideoDetailActivity.count() = rows().adapter!!.itemCount

    @Test
    fun player_resumesRecordedPosition_fullscreenBack_smallWindow() {
        seed()
        // A stored playback position of 5000 makes the player start at 5000 or later.
        CoreApplication.instance().setPlayback("v1", 5000)
        val c = open("http://v/v1.mp4")
        val a = c.get().loaded()
        val player = a.v<XYVideoPlayer>(R.id.video_view)
        val gsy = VideoPlayerManager.instance()
        // While this screen plays, the player manager's playTag is the activity's class name.
        assertEquals(a.javaClass.name, gsy.playTag)
        assertTrue(gsy.isPlaying && gsy.currentPosition >= 5000)
        c.pause()
        assertFalse(gsy.isPlaying)
        c.resume()
        assertTrue(gsy.isPlaying)
        // Back in fullscreen only leaves fullscreen; the activity keeps running.
        player.fullscreenButton.performClick()
        a.onBackPressed()
        assertFalse(a.isFinishing || player.isIfCurrentIsFullscreen)
        player.fullscreenButton.performClick()
        // Completion in fullscreen leaves fullscreen and clears the playTag to "".
        player.onAutoCompletion()
        assertFalse(player.isIfCurrentIsFullscreen)
        assertEquals("", gsy.playTag)
        player.startPlayLogic()
        // With overlays allowed, the small-window button moves playback into a FloatPlayerView,
        // keeps its position and finishes the activity.
        ShadowSettings.setCanDrawOverlays(true)
        player.getmIvShowSmall().performClick()
        assertTrue(FloatWindow.get().view is FloatPlayerView && a.isFinishing)
        assertEquals(FloatPlayerView::class.java.name, gsy.playTag)
        assertTrue(gsy.currentPosition >= 5000)
    }

    @Test
    fun comments_pageSendReplyPraise() {
        seed()
        // With 12 comments, the first page shows 10 rows, load more brings 12, and refresh goes
        // back to 10.
        for (i in 1..12) comments.addComment("v1", "u", "c$i")
        val a = open().get().loaded()
        val refresh = a.v<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)
        await { a.count() == 10 }
        a.onLoadMore(refresh)
        await { a.count() == 12 }
        a.onRefresh(refresh)
        await { a.count() == 10 }
        signIn()
        a.v<TextView>(R.id.bb_input).text = "新评论"
        // The new comment is inserted at the top, giving 11 rows.
        a.v<View>(R.id.bb_send).performClick()
        await { a.count() == 11 }
        assertEquals("新评论", (a.row(0).findViewById<TextView>(R.id.tv_comment_content)).text.toString())
        // A reply sent from the dialog on row 1 shows as one child comment under that row.
        a.row(1).findViewById<View>(R.id.iv_comment_action).performClick()
        val reply = ShadowDialog.getLatestDialog()
        reply.findViewById<TextView>(R.id.comment_input).text = "回复"
        reply.findViewById<View>(R.id.comment_send).performClick()
        await { a.text(R.id.bb_comment) == "13" }
        assertTrue(a.row(1).findViewById<ViewGroup>(R.id.rlv_child_comment).childCount == 1)
        // Praising the top comment selects it and shows a count of 1.
        a.row(0).findViewById<View>(R.id.tv_comment_praise).performClick()
        await { a.row(0).findViewById<View>(R.id.tv_comment_praise).isSelected }
        assertEquals("1", a.row(0).findViewById<TextView>(R.id.tv_comment_praise).text.toString())
    }

    @Test
    fun deleteComment_confirmRemovesIt_cancelKeepsIt() {
        seed()
        comments.addComment("v1", "u", "one")
        comments.addComment("v1", "u", "two")
        val a = open().get().loaded()
        await { a.count() == 2 }
        // Opens the row 0 menu, idles so the dialog fragment is added, then taps delete, which
        // shows a confirmation dialog.
        fun menuDelete() {
            a.row(0).findViewById<View>(R.id.iv_more).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = a.supportFragmentManager.findFragmentByTag("CommentMenuDialog") as CommentMenuDialog
            menu.requireView().findViewById<View>(R.id.comment_menu_delete).performClick()
        }
        menuDelete()
        // dialog_left leaves the comment in place. The later dialog_right deletes row 0, which
        // holds the newer "two", so "one" remains and the count and the server total both drop to
        // 1.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_left).performClick()
        menuDelete()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_right).performClick()
        await { a.count() == 1 }
        assertEquals("one", a.row(0).findViewById<TextView>(R.id.tv_comment_content).text.toString())
        assertEquals("1", a.text(R.id.bb_comment))
        assertEquals(1, comments.total("v1"))
        // a reply deleted elsewhere: page 1 is loaded again after 500 ms
        comments.addComment("v1", "u", "three")
        EventBus.getDefault().post(DeleteCommentEvent("r1", 2))
        // Moving the looper 500 ms ahead runs the delayed reload, which picks up "three".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        await { a.count() == 2 }
    }

    @Test
    fun shieldedContent_loadsNoComments() {
        // Content with isShield set loads no comments even though the server holds one, and the
        // no-comment view is shown.
        seed().addProperty("isShield", 1)
        comments.addComment("v1", "u", "hidden")
        val a = open().get().loaded()
        assertEquals(View.VISIBLE, a.v<View>(R.id.tv_no_comment).visibility)
        assertEquals(0, a.count())
    }

    /**
     * Collects every StateEvent posted while registered.
     */
    class States {
        val got = mutableListOf<StateEvent>()
        @Subscribe fun on(e: StateEvent) { got += e }
    }

    @Test
    fun collectPraiseFollowShare_andReadReward() {
        seed()
        // Integral is enabled in the site info cache, and the "read" task is set to 2 s with a
        // reward of 5, so the ring shows "奖励+5".
        SiteInfoCache(app).saveSiteInfo(Gson().fromJson("{integralEnabled:true}", RequestSiteInfoResult::class.java))
        media.addTask("read", 2, 5)
        val c = open()
        val a = c.get().loaded()
        val ring = a.v<TextView>(R.id.reward_ring)
        // Counts the "AppStatistic" log lines that start with "onRead".
        fun reads() = ShadowLog.getLogsForTag("AppStatistic").count { it.msg.startsWith("onRead") }
        await { ring.visibility == View.VISIBLE }
        assertEquals(0, reads())
        assertEquals("奖励+5", ring.text.toString())
        // the 2 s task, with room for the clock moved by other threads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After the task time passes, the ring hides and exactly one onRead line has been logged.
        assertEquals(View.GONE, ring.visibility)
        assertEquals(1, reads())

        a.v<View>(R.id.bb_collect).performClick()
        await { a.v<View>(R.id.bb_collect).isSelected }
        assertEquals(a.getString(R.string.coll_success), ShadowToast.getTextOfLatestToast())
        val states = States().also { EventBus.getDefault().register(it) }
        // The praise animation shows at once. The count then goes from 3 to 4, and a single
        // StateEvent carries 4.
        a.v<View>(R.id.bb_praise).performClick()
        assertEquals(View.VISIBLE, a.v<View>(R.id.lottie_view).visibility)
        await { a.text(R.id.bb_praise) == "4" }
        assertEquals(4, states.got.single().praiseCount)
        EventBus.getDefault().unregister(states)
        a.v<View>(R.id.follow_btn).performClick()
        await { a.v<View>(R.id.follow_btn).isSelected }
        assertTrue(media.isFollowed("m1"))
        // While paused, the local follow row is deleted and a follow event for m1 is posted, which
        // leaves the button unselected.
        c.pause()
        AppDataBase.getInstance(app).followMediaDao().deleteByMediaId("m1")
        EventBus.getDefault().post(MediaFollowEvent("m1", 1))
        assertFalse(a.v<View>(R.id.follow_btn).isSelected)
        a.v<View>(R.id.iv_audio_detail_share).performClick()
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }
}
