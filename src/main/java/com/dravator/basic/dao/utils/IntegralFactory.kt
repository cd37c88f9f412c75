package com.dravator.basic.dao.utils

import android.content.Context
import api.IntegralService
import com.dravator.basic.common.http.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Integral tasks: how many seconds a task takes and what it earns. The callback gets null when
 * there is no such task or the request fails; it runs on the main thread while context lives.
 */
object IntegralFactory {
    class TaskData {
        var limitValue = 0
        var integral = 0
    }

    @JvmStatic
    fun getTaskData(context: Context, contentId: String?, type: String, callback: (TaskData?) -> Any?) {
        RetrofitManager.getInstance().create(IntegralService::class.java).getTask(contentId, type)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindForContext(context))
            .subscribe({ callback(it) }, { callback(null) })
    }
}
