/*
 * Tests the elder edition home screens, the default ElderEditionMainActivity and the JYQH variant,
 * under Robolectric. open() routes through ARouter, takes the intent the shadow application
 * recorded, and builds that activity from it. routeTargets registers plain Activity stubs on paths
 * the screens navigate to, so next() exposes each started intent with its extras. The tests check
 * the column grid and the word size and aging flag each screen stores, where each grid tap leads,
 * the enter and search buttons, the double back press to exit, and that the variant string lists
 * only hold entries their click branches compare.
 */
package com.dravator.basic.main.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import audio.AudioManager
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.utils.SpUtils
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ElderEditionMainTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The preferences file written through SpUtils; the tests read WORD_SIZE and KEY_AGING_VERSION
     * from it.
     */
    private val prefs = app.getSharedPreferences(SpUtils.PREFS, Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        ARouter.openDebug() // destroy clears the route tables only in debug mode
        ARouter.getInstance().destroy()
    }

    private fun open(route: String): Activity {
        ARouter.getInstance().build(route).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        // asSubclass fails at once if the recorded target is not an Activity.
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun cells(screen: Activity): List<TextView> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads every laid-out child in order from child 0 and expects each grid cell to be a
        // TextView.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /** Targets the code does not hold: a plain screen on each path shows where a tap went, with its extras. */
    private fun routeTargets(vararg paths: String) {
        ARouter.getInstance().addRouteGroup { atlas ->
            paths.forEach { atlas!![it] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, it, "main", null, -1, Int.MIN_VALUE) }
        }
    }

    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun opensTheGridOfColumnNames() {
        val elder = open("/main/ElderEditionMainActivity")
        // no variant flag is set in this build: the default list
        assertEquals(app.resources.getStringArray(R.array.older_column_name_list).toList(), cells(elder).map { it.text.toString() })
        // The default screen stores word size 4 and turns the aging version on.
        assertEquals(4, prefs.getInt("WORD_SIZE", 0))
        assertTrue(prefs.getBoolean("KEY_AGING_VERSION", false))

        // Clearing the preferences lets the next screen's writes be seen on their own.
        prefs.edit().clear().apply()
        val jyqh = open("/main/JYQHElderEditionMainActivity")
        assertEquals(app.resources.getStringArray(R.array.jyqh_older_column_name_list).toList(), cells(jyqh).map { it.text.toString() })
        assertEquals(4, prefs.getInt("WORD_SIZE", 0))
        // The JYQH screen also stores size 4 but leaves the aging flag off.
        assertFalse(prefs.getBoolean("KEY_AGING_VERSION", false))
    }

    @Test
    fun tappingAnItemOpensItsColumnChannelOrPage() {
        routeTargets("/main/channel")
        val elder = open("/main/ElderEditionMainActivity")
        // Each started intent is read back right after its tap, so the list holds one intent per
        // cell in cell order.
        val opened = cells(elder).map { it.performClick(); next() }
        // Only the first cell opens a column by channel code. The second and third pass a
        // ChannelBean with rftType 3 and 4, the third named cloud_radio, and the last three open
        // web pages.
        assertEquals(listOf("zhengqing", null, null, null, null, null), opened.map { it.getStringExtra("channelCode") })
        val channels = opened.map { it.getParcelableExtra<ChannelBean>("channel") }
        assertEquals(listOf(null, 3, 4, null, null, null), channels.map { it?.rftType })
        assertEquals(app.getString(R.string.cloud_radio), channels[2]!!.name)
        val pages = opened.map { it.getParcelableExtra<WebBean>("web_bean")?.url }
        // Cells four to six each carry an https page URL in a WebBean.
        assertTrue(pages.subList(3, 6).all { it!!.startsWith("https://") })

        val jyqh = open("/main/JYQHElderEditionMainActivity")
        // Every JYQH cell opens a column by its own channel code.
        assertEquals(listOf("tuijian", "zhibo", "shipin", "tupian", "dingyuehao", "wmssp"),
            cells(jyqh).map { it.performClick(); next().getStringExtra("channelCode") })
    }

    @Test
    fun enterStoresTheStandardEditionAndSearchOpensSearch() {
        routeTargets("/main/main", "/main/searchActivity")
        val elder = open("/main/ElderEditionMainActivity")
        // Search opens with the news tool type and the home-news flag set.
        elder.findViewById<View>(R.id.ivSearchBar).performClick()
        val search = next()
        assertEquals("news", search.getStringExtra("toolType"))
        assertTrue(search.getBooleanExtra("is_home_news", false))

        // Enter switches to the standard edition: word size 2, aging flag off, then the main route
        // with clear-top and single-top so an existing main screen is reused. This screen then
        // finishes.
        elder.findViewById<TextView>(R.id.btEnter).performClick()
        assertEquals(2, prefs.getInt("WORD_SIZE", 0))
        assertFalse(prefs.getBoolean("KEY_AGING_VERSION", true))
        val main = next()
        assertEquals(Activity::class.java.name, main.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)
        assertTrue(elder.isFinishing)

        val jyqh = open("/main/JYQHElderEditionMainActivity")
        jyqh.findViewById<TextView>(R.id.btEnter).performClick()
        // The JYQH screen makes the same switch and finishes too.
        assertEquals(2, prefs.getInt("WORD_SIZE", 0))
        assertTrue(jyqh.isFinishing)
    }

    @Test
    fun secondBackWithinThreeSecondsExits() {
        val elder = open("/main/ElderEditionMainActivity")
        // The player is taken before the exit so that its state can be checked after the screen
        // finishes.
        val player = AudioManager.getInstance().listPlayer
        // Advancing ten seconds first puts the opening press outside any three-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        elder.onBackPressed()
        assertEquals(app.getString(R.string.main_string_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(elder.isFinishing)

        // a press 3 s later is a first press again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        ShadowToast.reset()
        elder.onBackPressed()
        assertEquals(app.getString(R.string.main_string_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(elder.isFinishing)

        ShadowToast.reset()
        // A press 2900 ms after the last one is inside the window: no toast is shown, the screen
        // finishes, and the list player reaches its END state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        elder.onBackPressed()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(elder.isFinishing)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    /** The variant lists, shown under flags this build lacks: each entry is one that their onItemClick branch compares. */
    @Test
    fun variantListsHoldOnlyComparedEntries() {
        // Resolves the string ids in the order given.
        fun strings(vararg ids: Int) = ids.map { app.getString(it) }
        // The labels the flag-04 branch compares.
        val flag04 = strings(R.string.watch_the_news, R.string.watch_tv, R.string.watching_yue_opera, R.string.qh_live,
            R.string.health_and_wellness, R.string.integral_mall)
        val flag45 = strings(R.string.watch_the_news, R.string.cloud_radio, R.string.watch_tv, R.string.integral_mall)
        val others = app.resources.getStringArray(R.array.older_column_name_list).toList()
        // Every entry of the zssm list is among the flag-04 labels.
        assertTrue(flag04.containsAll(app.resources.getStringArray(R.array.zssm_older_column_name_list).toList()))
        // shsj: flag 45, or a Shsj build without it, which takes the last branch
        val shsj = app.resources.getStringArray(R.array.shsj_older_column_name_list).toList()
        // Each shsj entry must be both a flag-45 label and an entry of the default list.
        assertTrue(flag45.containsAll(shsj) && others.containsAll(shsj))
    }
}
