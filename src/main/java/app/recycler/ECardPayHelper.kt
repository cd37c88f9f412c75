/*
 * Checks through ECardApi whether a user's payment is opened and routes to an e-card page, and
 * loads e-card data for EventBus subscribers. Both requests run on the io scheduler and deliver on
 * the main thread to a private Observer. That Observer turns each outcome into a navigation, a
 * dialog or a posted ECardData event. Each call builds a fresh observer, and the helper keeps no
 * state between calls.
 */
package app.recycler

import android.app.Activity
import android.content.Context
import com.dravator.basic.common.base.BaseResponse3
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.hz.ECardParam
import com.dravator.basic.dao.model.response.hz.ECardData
import account.LoginManager
import api.AppUrls
import api.ECardApi
import dialog.TipDialog
import org.greenrobot.eventbus.EventBus as EventCenter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

object ECardPayHelper {
    /**
     * Carries the caller's type, context and qrCode into the reply; only types 1 and 2 act on a
     * successful answer.
     */
    private class PayStatusObserver(private val payType: Int, private val context: Context, private val qrCode: String) : Observer<BaseResponse3<Boolean?>?> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(response: BaseResponse3<Boolean?>) {
            if (response.isSuccess()) {
                if (response.data!!) {
                    when (payType) {
                        // For qrCode "abc" this opens eCardUrl() + "#/pay?qrCode=abc".
                        1 -> NewsRouter.openUrl(context, AppUrls.instance.eCardUrl() + "#/pay?qrCode=" + qrCode)
                        2 -> NewsRouter.openUrl(context, AppUrls.instance.eCardUrl() + "#/?payCode=1")
                    }
                } else {
                    // When payment isn't opened, types 1 and 2 get a one-button dialog whose
                    // confirm opens the e-card home page; other types get nothing.
                    if (payType == 1 || payType == 2) {
                        TipDialog.Builder(context as Activity?).setMessage("您暂未开通示例账户支付").setPadding(40, 40, 40, 40).setSingleButton(true).setConfirmText("确认").setOnClickListener(object : TipDialog.OnDialogClickListener {
                            override fun onCancel() {}
                            override fun onConfirm() {
                                NewsRouter.openUrl(context, AppUrls.instance.eCardUrl())
                            }

                            override fun onInput(text: String?) {

                            }
                        }).build().show()
                    }
                }
            } else {
                //跳转到首页
                NewsRouter.openUrl(context, AppUrls.instance.eCardUrl())
            }
        }

        /**
         * A failed request falls back to the e-card home page, as an unsuccessful response does.
         */
        override fun onError(e: Throwable) {
            NewsRouter.openUrl(context, AppUrls.instance.eCardUrl())
        }

        override fun onComplete() {}
    }

    /**
     * qrCode defaults to empty and is read only for type 1.
     */
    fun checkPaymentAndOpen(context: Context, type: Int, userId: String, qrCode: String = "") {
        RetrofitManager.getInstance().create(ECardApi::class.java).checkPayOpened(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(PayStatusObserver(type, context, qrCode))
    }

    private class ECardDataObserver : Observer<BaseResponse3<HashMap<String, String>>?> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(response: BaseResponse3<HashMap<String, String>>) {
            if (response.isSuccess()) {
                EventCenter.getDefault().post(ECardData(response.data))
            }
        }

        /**
         * Errors and unsuccessful responses post no event.
         */
        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    /**
     * When logged out, subscribers get ECardData(null) at once and no request is made.
     */
    fun loadECard() {
        if (!LoginManager.instance().isLoggedIn()) {
            EventCenter.getDefault().post(ECardData(null))
            return
        }
        RetrofitManager.getInstance().create(ECardApi::class.java).getECardData(ECardParam()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ECardDataObserver())
    }
}
