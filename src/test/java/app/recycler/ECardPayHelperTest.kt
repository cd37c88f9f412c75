/*
 * Tests ECardPayHelper against a local ApiServer, whose address reaches the app through the
 * "api.host" system property. Route answers are set per user through ECardRoutes. IO work is moved
 * onto the calling thread, so once the main looper is idled the result can be read.
 * checkPaymentAndOpen either starts a web page, whose URL comes from the WebBean extra, or shows a
 * TipDialog. loadECard posts ECardData on EventBus, which this class collects. tearDown undoes the
 * property, the Rx hook, the EventBus registration and the ARouter routes, so no test sees another
 * test's state.
 */
package app.recycler

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import account.LoginManager
import api.AppUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.response.hz.ECardData
import dialog.TipDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import server.ECardRoutes

@RunWith(RobolectricTestRunner::class)
class ECardPayHelperTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server here and stops
     * it in tearDown.
     */
    private val server = ApiServer.start()
    private val routes = server.routes(ECardRoutes::class.java)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The e-card home URL, which the helper opens whenever it falls back to the home page.
     */
    private val home = AppUrls.instance.eCardUrl()
    /**
     * Every ECardData posted while this instance is registered, in posting order.
     */
    private val events = mutableListOf<ECardData>()

    @Subscribe
    fun on(e: ECardData) {
        events += e
    }

    @Before
    fun setUp() {
        // Set before any request, so the client calls this test's server.
        System.setProperty("api.host", server.url())
        // requests run on the calling thread; answers come through the main looper
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("api.host")
        ARouter.openDebug() // destroy clears the route tables only in debug mode
        ARouter.getInstance().destroy()
    }

    /**
     * commit writes synchronously, so loadECard sees the user at once; the stored value is a JSON
     * object holding only userId.
     */
    private fun signIn(userId: String) = activity.getSharedPreferences(LoginManager.PREFS, 0).edit()
        .putString(LoginManager.KEY_USER, "{\"userId\":\"$userId\"}").commit()

    /**
     * Takes the next started intent off Robolectric's queue and returns its page URL, or null when
     * nothing was started.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity?.getParcelableExtra<WebBean>("web_bean")?.url

    private fun check(type: Int, userId: String, qrCode: String = ""): String? {
        ECardPayHelper.checkPaymentAndOpen(activity, type, userId, qrCode)
        // Runs the answers posted to the main thread, so the page, if any, has been started before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return opened()
    }

    @Test
    fun openPayment_opensPayPageOrPayCodePage() {
        routes.openPayment("u1")
        // With payment open for u1, type 1 opens the pay page carrying the QR code, type 2 opens
        // the pay-code page, and type 3 opens nothing.
        assertEquals("$home#/pay?qrCode=Q7", check(1, "u1", "Q7"))
        assertEquals("$home#/?payCode=1", check(2, "u1"))
        assertNull(check(3, "u1"))
    }

    @Test
    fun closedPayment_tipConfirmOpensHome() {
        // Payment was never opened for u2, so no page starts; the tip offers only a confirm
        // button, and confirming opens home.
        assertNull(check(1, "u2", "Q7"))
        val tip = ShadowDialog.getLatestDialog() as TipDialog
        assertTrue(tip.isShowing)
        assertEquals("您暂未开通示例账户支付", (shadowOf(tip).view as TextView).text)
        assertEquals(View.GONE, tip.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home, opened())
    }

    @Test
    fun unsuccessfulAnswerOrError_opensHome() {
        // An empty user id gets an unsuccessful answer, and a stopped server makes the request
        // fail; both cases open home and show no tip.
        assertEquals(home, check(1, ""))
        server.stop()
        assertEquals(home, check(2, "u1"))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun signedIn_loadECardPublishesTheUsersData() {
        routes.putCard("u1", mapOf("cardNo" to "6001"))
        signIn("u1")
        ECardPayHelper.loadECard()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("cardNo" to "6001"), events.single().data)
    }

    @Test
    fun signedOut_publishesNullAtOnce() {
        // Nobody is signed in, so null is published without waiting for the looper.
        ECardPayHelper.loadECard()
        assertNull(events.single().data)
    }

    @Test
    fun failedLoad_publishesNothing() {
        // Neither the load for u3, for whom no card was stored, nor the load after the server
        // stops posts any ECardData.
        signIn("u3")
        ECardPayHelper.loadECard()
        server.stop()
        ECardPayHelper.loadECard()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.isEmpty())
    }
}
