package com.dravator.basic.dao.model.response.rtf

/** One broadcast or radio programme of a playlist. */
data class RTFLiveBean(
    var title: String? = null,
    var playUrl: String? = null,
    var coverUrl: String? = null
)
