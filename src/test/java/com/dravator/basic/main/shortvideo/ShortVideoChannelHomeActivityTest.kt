/*
 * Robolectric tests of the short-video channel home screen, run against a local ApiServer. setUp
 * points the app at the server through the "api.host" property and makes RxJava io work run on the
 * calling thread. It also seeds channel c1 with 20 news items and an empty channel c2. Each test
 * opens the screen through ARouter, builds the activity from the intent the router recorded, and
 * idles the main looper so the first responses arrive before any assertion. tearDown undoes the
 * scheduler hook, stops the server, clears the property and destroys ARouter so routes added by
 * one test do not reach the next.
 */
package com.dravator.basic.main.shortvideo

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.main.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import helper.ActivityHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.ChannelNewsRoutes

@RunWith(RobolectricTestRunner::class)
class ShortVideoChannelHomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly started
     * server.
     */
    private val server = ApiServer.start()
    private val routes = server.routes(ChannelNewsRoutes::class.java)

    /** The short video detail is not in the code. */
    class Detail : Activity()

    @Before
    fun setUp() {
        System.setProperty("api.host", server.url())
        // requests run on the calling thread; answers come through the main looper
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        routes.addChannel("c1", "萌宠", server.url() + "/logo/c1.png")
        // Even-numbered items get a contentId ("a2", "a4", …) and odd ones none. The properties
        // test shows the third argument as the "_3" suffix of the play-count keys.
        for (i in 1..20) routes.addNews("c1", "n$i", if (i % 2 == 0) "a$i" else null, 3, "视频$i")
        routes.addChannel("c2", "空频道", null)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("api.host")
        ARouter.openDebug() // destroy clears the route tables only in debug mode
        ARouter.getInstance().destroy()
    }

    /**
     * Runs every task already queued on the main looper, which delivers the answers posted back
     * from the trampolined requests.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * ARouter's navigation starts the activity, and Robolectric only records that start.
     * nextStartedActivity hands back the intent with its channelId extra, setup() runs create,
     * start and resume, and idle() lets the first page bind.
     */
    private fun open(channelId: String): ShortVideoChannelHomeActivity {
        ARouter.getInstance().build("/main/ShortVideoChannelHomeActivity").withString("channelId", channelId).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ShortVideoChannelHomeActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the !!
     * fails the test for positions that are off screen.
     */
    private fun cell(a: ShortVideoChannelHomeActivity, position: Int) =
        a.viewBinding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private fun count(a: ShortVideoChannelHomeActivity, position: Int) =
        cell(a, position).findViewById<TextView>(R.id.playCountTv).text.toString()

    @Test
    fun header_showsChannelNameAndLogoUnderTheStatusBar() {
        val a = open("c1")
        val b = a.viewBinding
        assertEquals("萌宠", b.channelNameTv.text.toString())
        assertEquals(16, (b.headerLayout.background as BitmapDrawable).bitmap.width)
        // The close button's top margin must be the status bar height plus dimen18, which keeps it
        // below the status bar.
        val top = ActivityHelper.getStatusBarHeight(a) + a.resources.getDimensionPixelSize(R.dimen.dimen18)
        assertEquals(top, (b.closePageIv.layoutParams as RelativeLayout.LayoutParams).topMargin)
        // the logo url fails, so Glide shows the app icon
        for (i in 0 until 50) {
            if (b.channelLogoIv.drawable != null) break
            Thread.sleep(20)
            idle()
        }
        assertEquals(R.mipmap.icon, shadowOf(b.channelLogoIv.drawable).createdFromResId)
    }

    @Test
    fun grid_pagesRefreshAndLoadMore_emptyFirstPageShowsEmptyState() {
        val a = open("c1")
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertEquals(3, (a.viewBinding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        // The first page holds 15 of the 20 items. Load more adds the last 5, so index 15 is the
        // 16th seeded item. A further load more finds nothing and the count stays at 20, and
        // refresh replaces the list with page 1 again.
        assertEquals(15, a.mAdapter.itemCount)
        a.onLoadMore(refresh)
        idle()
        assertEquals(20, a.mAdapter.itemCount)
        assertEquals("视频16", (a.mAdapter.getItem(15) as NewsItemBean).title)
        a.onLoadMore(refresh)
        idle()
        assertEquals(20, a.mAdapter.itemCount)
        a.onRefresh(refresh)
        idle()
        assertEquals(15, a.mAdapter.itemCount)

        // c2 has no news, so its first page is empty and the empty layout shows its message.
        val empty = open("c2")
        assertEquals(0, empty.mAdapter.itemCount)
        val state = empty.findViewById<ViewGroup>(R.id.empty)
        assertEquals(View.VISIBLE, state.visibility)
        assertTrue(shadowOf(state).innerText().contains("当前暂无内容呢~"))
    }

    @Test
    fun failedPage_endsTheLoadAndKeepsThePage_emptyListShowsTheState() {
        val a = open("c1")
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // With the server stopped, every later request fails.
        server.stop()
        // A 500 px downward drag made of down, move and up events starts a refresh. The first
        // child of the refresh layout is shown while it runs and hidden once the failed request
        // ends it.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f))
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        assertEquals(View.VISIBLE, refresh.getChildAt(0).visibility)
        idle()
        assertEquals(View.GONE, refresh.getChildAt(0).visibility)
        a.onLoadMore(refresh)
        idle()
        // A failed load more leaves the page number at 1 instead of advancing it.
        assertEquals(1, a.pageNum)
        val state = open("c1").findViewById<ViewGroup>(R.id.empty)
        assertEquals(View.VISIBLE, state.visibility)
    }

    @Test
    fun properties_mergedAndShownInTheCells() {
        // Item 1 has no contentId, so its key uses its id ("n1_3"). Item 2 uses its contentId
        // ("a2_3"), so "n2_3" matches nothing, and item 3 has no entry and shows an empty count.
        routes.setPlayCount("n1_3", 12)
        routes.setPlayCount("a2_3", 7)
        routes.setPlayCount("n2_3", 99) // item 2 has a contentId, so this key is not its own
        val a = open("c1")
        assertEquals(setOf("n1_3", "a2_3"), a.propertiesMap.keys)
        assertEquals("12次播放", count(a, 0))
        assertEquals("7次播放", count(a, 1))
        assertEquals("", count(a, 2))
    }

    @Test
    fun tapOpensShortVideoDetail_closeFinishes() {
        // Registers the detail route group by hand, pointing it at Detail, so ARouter can resolve
        // the target of the tap.
        ARouter.getInstance().addRouteGroup {
            it["/main/shortVideoDetail"] = RouteMeta.build(RouteType.ACTIVITY, Detail::class.java, "/main/shortVideoDetail", "main", null, -1, Int.MIN_VALUE)
        }
        val a = open("c1")
        // Position 1 is the second seeded item, the one with contentId "a2".
        cell(a, 1).performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(Detail::class.java.name, detail.component!!.className)
        // The detail receives the whole loaded list, the tapped position, the channel, and the
        // page size and page number needed to keep paging.
        val list = detail.getParcelableArrayListExtra<NewsItemBean>("news_list")!!
        assertEquals(15, list.size)
        assertEquals("a2", list[1].contentId)
        assertEquals(1, detail.getIntExtra("position", -1))
        assertEquals("c1", detail.getStringExtra("channelId"))
        assertEquals("萌宠", detail.getStringExtra("channelName"))
        assertEquals(15, detail.getIntExtra("pageSize", 0))
        assertEquals(1, detail.getIntExtra("pageNum", 0))

        a.viewBinding.closePageIv.performClick()
        assertTrue(a.isFinishing)
    }
}
