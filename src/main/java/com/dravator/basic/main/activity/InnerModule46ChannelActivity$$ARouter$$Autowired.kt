package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** Copies the route's channelCode extra into the activity; without it the field keeps its value. */
class `InnerModule46ChannelActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as? InnerModule46ChannelActivity
            ?: throw IllegalStateException("The target that needs to be injected must be InnerModule46ChannelActivity, please check your code!")
        substitute.channelCode = substitute.intent?.extras?.getString("channelCode") ?: substitute.channelCode
    }
}
