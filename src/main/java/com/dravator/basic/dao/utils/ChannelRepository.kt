package com.dravator.basic.dao.utils

import android.content.Context
import api.ChannelService
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelListResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The channel lists of the columns; the last non-empty list of each column is kept for useCache. */
object ChannelRepository {
    private val cache = HashMap<String?, ChannelListResult>()

    /** Answers on the main thread; a failed request answers an empty result. */
    @JvmStatic
    fun loadChannelList(context: Context, params: ChannelListParams, callback: (ChannelListResult) -> Unit) {
        val cached = cache[params.code]
        if (params.useCache && cached != null) return callback(cached)
        RetrofitManager.getInstance().create(ChannelService::class.java).getChannelList(params.code)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindForContext(context))
            .subscribe({
                if (!it.list.isNullOrEmpty()) cache[params.code] = it
                callback(it)
            }, { callback(ChannelListResult()) })
    }
}
