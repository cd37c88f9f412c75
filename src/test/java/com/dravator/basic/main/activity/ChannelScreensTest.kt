/*
 * Exercises two channel screens reached through ARouter, FlyCardActivity and
 * InnerModule46ChannelActivity. open() navigates by route path, takes the intent Robolectric
 * recorded as started, and builds that activity class with it, so extras travel as they do in the
 * app. The io scheduler is swapped for a trampoline so that requests to the local ApiServer finish
 * on the calling thread; idle() then drains the results posted to the main looper. Helpers read
 * news titles from a fragment's list, collect the tab views of an indicator, and write or clear
 * the stored login user. Column state is read from the ColumnStateStore singleton.
 */
package com.dravator.basic.main.activity

import account.LoginManager
import adapter.NewsListAdapter
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.R
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.guide.UrlActivity
import com.dravator.basic.main.widget.Main2ChannelTitleView
import helper.ColumnStateStore
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.ChannelNewsRoutes

@RunWith(RobolectricTestRunner::class)
class ChannelScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts and api.host is set while the test instance is built, before any test
     * runs; tearDown stops it and clears the property.
     */
    private val server = ApiServer.start().also { System.setProperty("api.host", it.url()) }
    private val routes = server.routes(ChannelNewsRoutes::class.java)
    private val store = ColumnStateStore.getInstance()

    class Login : Activity()

    /**
     * Runs for each test instance, before any request is made; RxJavaPlugins.reset in tearDown
     * undoes it.
     */
    init {
        // requests run on the calling thread; answers come through the main looper
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("api.host")
        // Debug mode is switched on so that destroy also drops route groups a test added, such as
        // the login stub.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(path: String, extras: Postcard.() -> Unit = {}) = ARouter.getInstance().build(path)
        .apply(extras).navigation(app).let { shadowOf(app).nextStartedActivity }
        .let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<T>, it).setup() }

    /**
     * Each fragment's root view is expected to be the news RecyclerView with a NewsListAdapter.
     */
    private fun news(f: Fragment) = ((f.requireView() as RecyclerView).adapter as NewsListAdapter).dataList.map { it.title }

    /**
     * Walks the view tree depth first and returns every Main2ChannelTitleView in child order.
     * Views that are not groups yield nothing.
     */
    private fun tabs(v: View): List<Main2ChannelTitleView> = if (v is Main2ChannelTitleView) listOf(v)
        else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { tabs((v as ViewGroup).getChildAt(it)) }

    /**
     * Mode 0 is private. A null value removes the stored user, which the header shows as signed
     * out.
     */
    private fun signIn(json: String?) = app.getSharedPreferences(LoginManager.PREFS, 0).edit().putString(LoginManager.KEY_USER, json).commit()

    @Test
    fun flyCard_showsChannelNews_storesStateByName() {
        routes.addNews("fc", "1", null, 0, "飞卡一")
        val channel = ChannelBean().apply { id = "fc"; name = "飞卡频道" }
        // The channel travels as a parcelable extra named channel and is expected to reach the
        // content fragment's arguments.
        val screen = open<FlyCardActivity>("/main/FlyCardActivity") { withParcelable("channel", channel) }
        idle()
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.fl_content)!!
        assertEquals("飞卡频道", fragment.requireArguments().getParcelable<ChannelBean>("channel")!!.name)
        assertEquals(listOf("飞卡一"), news(fragment))
        // State is keyed by the channel's name: true while the screen is resumed and false after
        // pause.
        assertTrue(store.getState("飞卡频道"))
        screen.pause()
        assertFalse(store.getState("飞卡频道"))

        // Without a channel extra, the state is stored under a fixed name instead.
        val plain = open<FlyCardActivity>("/main/FlyCardActivity")
        assertTrue(store.getState("飞卡阅读"))
        plain.pause()
        assertFalse(store.getState("飞卡阅读"))
    }

    @Test
    fun innerModule46_emptyRetries_thenTabsAndPages() {
        // The server holds no columns yet, so the screen shows its empty view.
        val a = open<InnerModule46ChannelActivity>("/main/InnerModule46ChannelActivity") { withString("channelCode", "m46") }.get()
        assertEquals("m46", a.channelCode)
        assertEquals(View.VISIBLE, a.binding.empty.visibility)

        routes.addChannel("c1", "推荐", null)
        routes.addChannel("c2", "本地", null)
        routes.addToColumn("m46", "c1")
        routes.addToColumn("m46", "c2")
        routes.addNews("c2", "9", null, 0, "本地新闻")
        // Tapping the empty view retries. The loading text shows at once, and the answer arrives
        // only after the main looper idles.
        a.binding.empty.performClick()
        assertEquals("加载中...", ((a.binding.empty.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text)
        idle()
        assertEquals(View.GONE, a.binding.empty.visibility)
        val tabs = tabs(a.binding.magicIndicator)
        assertEquals(listOf("推荐", "本地"), tabs.map { it.text.toString() })
        assertEquals(2, a.binding.vpContent.adapter!!.count)
        // Selecting the second tab moves the pager and swaps the text colours: the selected tab is
        // black and the others black_p40.
        tabs[1].performClick()
        idle()
        assertEquals(1, a.binding.vpContent.currentItem)
        assertEquals(a.getColor(R.color.black), tabs[1].currentTextColor)
        assertEquals(a.getColor(R.color.black_p40), tabs[0].currentTextColor)
        // Only the second channel has news, so the first page's list is empty.
        assertEquals(listOf(listOf<String>(), listOf("本地新闻")), a.supportFragmentManager.fragments.map { news(it) })
    }

    @Test
    fun innerModule46_header() {
        // A route group is added so that /me/login resolves to the stub Login activity.
        ARouter.getInstance().addRouteGroup { it["/me/login"] = RouteMeta.build(RouteType.ACTIVITY, Login::class.java, "/me/login", "me", null, -1, 0) }
        signIn(null)
        var a = open<InnerModule46ChannelActivity>("/main/InnerModule46ChannelActivity").get()
        assertEquals(R.drawable.ic_user_default, shadowOf(a.binding.ivAvatar.drawable).createdFromResId)
        a.binding.ivAvatar.performClick()
        // When signed out, tapping the avatar asks for login.
        assertEquals(Login::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.binding.ivBack.performClick()
        assertTrue(a.isFinishing)

        // The stored user carries a head image URL, which is only checked as Glide's model and
        // never loaded.
        signIn("{\"userId\":\"u7\",\"headimg\":\"http://127.0.0.1:1/h.png\"}")
        a = open<InnerModule46ChannelActivity>("/main/InnerModule46ChannelActivity").get()
        // Glide's request on the avatar is for the head image
        assertTrue(a.binding.ivAvatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("[model=http://127.0.0.1:1/h.png"))
        a.binding.ivAvatar.performClick()
        // When signed in, the avatar opens the web screen instead of login.
        val web = shadowOf(a).nextStartedActivity
        assertEquals(UrlActivity::class.java.name, web.component!!.className)
        // flag 45 is off in this build: the fixed personal page
        assertEquals("https://source.example/statics/h5-smart-information/index.html#/pages/personal/personal",
            web.getParcelableExtra<WebBean>("web_bean")!!.url)
        // Clears the stored user again so later tests start signed out.
        signIn(null)
    }
}
