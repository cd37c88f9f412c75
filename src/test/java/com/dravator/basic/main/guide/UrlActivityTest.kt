/*
 * Tests UrlActivity and its UrlFragment web page under Robolectric, with a local ApiServer behind
 * api.host and ARouter in debug mode. Screens are opened through NewsRouter, ARouter or
 * startAction. started() then builds UrlActivity from the intent the shadow application recorded.
 * The page's calls go through the JavaScript interface the fragment registers under
 * UrlFragment.BRIDGE, reached here through the shadow WebView. Tests cover the loaded URL and the
 * secure-window flag, the sign-in and phone checks for comments, posting a comment and handing it
 * back to the page, and the title bar, share data and statistics logs.
 */
package com.dravator.basic.main.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import account.LoginManager
import app.recycler.NewsRouter
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.R
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.main.fragment.UrlFragment
import com.dravator.module_uar.bean.param.PageInfoBean
import com.google.gson.Gson
import comment.CommentPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import server.NewsCommentRoutes

@RunWith(RobolectricTestRunner::class)
class UrlActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
        System.setProperty("api.host", server.url())
        ARouter.openDebug() // a lost route then shows its path in a toast
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("api.host")
        ARouter.getInstance().destroy()
    }

    /**
     * The type defaults to 0; another type changes how the screen is set up, as the type 20 case
     * shows.
     */
    private fun web(url: String, type: Int = 0) = WebBean().apply { this.url = url; this.type = type }

    /** Starts the screen the last navigation asked for. */
    private fun started(): ActivityController<UrlActivity> =
        Robolectric.buildActivity(UrlActivity::class.java, shadowOf(app).nextStartedActivity).setup()

    private fun fragment(a: UrlActivity) = a.supportFragmentManager.findFragmentById(R.id.contentFrame) as UrlFragment

    /**
     * Stores a user u1 with the given phone, or with none, as Gson JSON under the login key;
     * commit writes synchronously.
     */
    private fun signIn(phone: String?) = app.getSharedPreferences(LoginManager.PREFS, Context.MODE_PRIVATE).edit()
        .putString(LoginManager.KEY_USER, Gson().toJson(LoginManager.UserInfo().apply { userId = "u1"; this.phone = phone }))
        .commit()

    /**
     * Polls up to 250 rounds of 20 ms and idles the main looper each round, so that answers from
     * the request thread get delivered.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    /** What the page calls, found by the name it was registered under. */
    private fun bridge(a: UrlActivity) =
        shadowOf(fragment(a).webView).getJavascriptInterface(UrlFragment.BRIDGE) as UrlFragment.PageBridge

    /**
     * Passes if any log line for the tag contains the text; on failure the message names both.
     */
    private fun logged(tag: String, text: String) =
        assertTrue("$tag: $text", ShadowLog.getLogsForTag(tag).any { it.msg.contains(text) })

    @Test
    fun opensTheBeanUrlAndKeepsOneFragment() {
        // The isNotScreenshot=1 parameter is expected to make the window secure.
        val url = "https://news.example/a.html?isNotScreenshot=1"
        NewsRouter.openWebUrl(app, url)
        val screen = started()
        assertEquals(url, shadowOf(fragment(screen.get()).webView).lastLoadedUrl)
        assertTrue(screen.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        // After recreation the fragment is restored rather than added again, which leaves exactly
        // one.
        screen.recreate()
        assertEquals(1, screen.get().supportFragmentManager.fragments.size)
        // A new intent with another WebBean reloads the same fragment's WebView.
        screen.newIntent(Intent().putExtra("web_bean", web("https://news.example/b.html")))
        assertEquals("https://news.example/b.html", shadowOf(fragment(screen.get()).webView).lastLoadedUrl)

        // A WebBean of type 20 without the parameter leaves FLAG_SECURE off, and finishing that
        // screen sets RESULT_OK.
        UrlActivity.startAction(screen.get(), web("https://news.example/pay.html", 20))
        val typed = started().get()
        assertEquals(0, typed.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        typed.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(typed).resultCode)
    }

    @Test
    fun commentNeedsSignInBoundPhoneAndText() {
        NewsRouter.openWebUrl(app, "https://news.example/a.html")
        val a = started().get()
        // With no user stored, the comment asks for the login route, which shows up in the toast.
        a.submitComment(null, null, "好", null, "page-7")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/me/login"))
        signIn(null)
        // Signed in without a phone, the comment asks for phone binding.
        a.submitComment(null, null, "好", null, "page-7")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/me/bindPhone"))
        signIn("13800000000")
        // With a phone bound, empty text only shows the empty prompt, and nothing reaches the
        // server.
        a.submitComment(null, null, "", null, "page-7")
        assertEquals(a.getString(R.string.comment_empty_prompt), ShadowToast.getTextOfLatestToast())
        assertTrue(server.routes(NewsCommentRoutes::class.java).comments("page-7").isEmpty())
    }

    @Test
    fun pageOpensTheCommentInput_sentCommentIsStoredAndHandedToThePage() {
        signIn("13800000000")
        NewsRouter.openWebUrl(app, "https://news.example/a.html")
        val a = started().get()
        // The page asks for the comment input dialog for content page-7.
        bridge(a).showCommentView(null, null, null, "page-7")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comment_input).setText("写得好")
        dialog.findViewById<View>(R.id.comment_send).performClick()
        val stored = server.routes(NewsCommentRoutes::class.java)
        // The post runs off the main thread, and the added toast marks its end.
        await { ShadowToast.getTextOfLatestToast() == CommentPresenter.ADDED }
        val id = stored.comments("page-7")[0].get("id").asString
        assertEquals("写得好", stored.comments("page-7")[0].get("txt").asString)
        val js = shadowOf(fragment(a).webView).lastEvaluatedJavascript
        // The new comment goes back to the page as a newsCommentPostSuccess call through
        // nativeCallJS, carrying the server's id and the text.
        assertTrue(js, js.startsWith("javascript:window.xhWebJSBridge.nativeCallJS({\"type\":\"newsCommentPostSuccess\""))
        assertTrue(js, js.contains("\"id\":\"$id\"") && js.contains("写得好"))

        // a reply under a comment the server does not hold: its message is shown
        a.submitComment("n99", "小红", "同意", "n99", "page-7")
        await { ShadowToast.getTextOfLatestToast() == "该评论已不存在" }
        // The failed reply stores nothing, so only the first comment remains.
        assertEquals(1, stored.comments("page-7").size)
    }

    @Test
    fun titleBarShareDataAndStatisticsReachTheirPlaces() {
        val page = PageInfoBean().apply { contentId = "page-7"; contentType = 1; pageTitle = "要闻"; channelId = "c1" }
        // Navigates without a context; the title bar switch and the page info JSON ride along as
        // extras.
        ARouter.getInstance().build("/main/url").withParcelable("web_bean", web("https://news.example/a.html"))
            .withBoolean("showTitleBar", true).withString("page_info", Gson().toJson(page)).navigation()
        val screen = started()
        val a = screen.get()
        val fragment = fragment(a)
        assertEquals(View.VISIBLE, fragment.titleView.visibility)
        // The page hides the title bar through the bridge.
        bridge(a).hideTitleBar(true)
        assertEquals(View.GONE, fragment.titleView.visibility)
        // Share data from the page arrives as JSON and is kept on the fragment.
        bridge(a).updateShareData("{\"title\":\"要闻\",\"url\":\"https://news.example/a.html\"}")
        assertEquals("要闻", fragment.shareInfo!!.title)

        // Opening the page logs content start, page enter and a page-start report.
        logged("AppStatistic", "onContentStart page-7")
        logged("AppStatistic", "onPageEnter")
        logged("StatisticsReporter", "reportPageStart NewsView")
        signIn("13800000000")
        // One comment is logged by three reporters, with the page info's content id and title.
        a.submitComment(null, null, "好", null, "page-7")
        logged("PageStatistics", "onComment")
        logged("StatisticsReporter", "reportComment {contentId=page-7, pageTitle=要闻")
        logged("AppStatistic", "comment_content=好")
        // Destroying the screen logs page exit and content end.
        screen.pause().stop().destroy()
        logged("PageStatistics", "onPageExit")
        logged("AppStatistic", "onContentEnd page-7")
    }
}
