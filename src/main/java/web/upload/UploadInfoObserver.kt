/*
 * Hands the upload info bean to a callback; an unsuccessful response or an error gives a new empty
 * bean instead, so the caller's flow continues either way.
 */
package web.upload

import com.dravator.basic.common.base.ObjResponse
import com.dravator.basic.dao.model.others.jsbridge.XhJsUploadInfoBean
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 请求上传信息 回调
 */
class UploadInfoObserver(private val callback: (value: XhJsUploadInfoBean) -> Unit) : Observer<ObjResponse<XhJsUploadInfoBean>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(value: ObjResponse<XhJsUploadInfoBean>) {
        if (value.isSuccess) {
            callback(value.obj)
        } else {
            callback(XhJsUploadInfoBean())
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        callback(XhJsUploadInfoBean())
    }

    override fun onComplete() {

    }
}
