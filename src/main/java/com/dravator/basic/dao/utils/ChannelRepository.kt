package com.dravator.basic.dao.utils

import android.content.Context
import api.ChannelService
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelListResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/** Loads the channel lists of the columns; the last non-empty list of each column is kept. */
object ChannelRepository {
    private val cache = ConcurrentHashMap<String, ChannelListResult>()

    /** Answers on the main thread; a failed request answers an empty result. */
    @JvmStatic
    fun loadChannelList(context: Context, params: ChannelListParams, callback: (ChannelListResult) -> Unit) {
        val key = params.code.orEmpty()
        val cached = cache[key]
        if (params.useCache && cached != null) {
            callback(cached)
            return
        }
        RetrofitManager.getInstance().create(ChannelService::class.java).getChannelList(params.code)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindForContext(context))
            .subscribe({
                if (!it.list.isNullOrEmpty()) cache[key] = it
                callback(it)
            }, { callback(ChannelListResult()) })
    }
}
