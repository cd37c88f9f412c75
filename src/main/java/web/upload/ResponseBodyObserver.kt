/*
 * Passes a response's body text to a callback, using an empty string for a null body or a failed
 * request.
 */
package web.upload

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class ResponseBodyObserver(private val callback: (value: String?) -> Unit) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(r: Response<ResponseBody>) {
            callback(r.body()?.string() ?: "")
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
            callback("")
    }

    override fun onComplete() {

    }
}
