/*
 * When ARouter.inject is called on MediaVideoDetailActivity, copies the extras "live_media_bean"
 * and "cId" from its intent into mediaBean and columnId. These keys match the @Autowired names on
 * those fields, and a missing extra or intent keeps the field's current value.
 */
package com.dravator.basic.subscribe.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.subscribe.MediaBean

class `MediaVideoDetailActivity$$ARouter$$Autowired` : ISyringe {
    // 声明一个私有的SerializationService类型变量
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // 获取SerializationService的实例
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // 将目标对象转换为MediaVideoDetailActivity类型
        val substitute = target as? MediaVideoDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be MediaVideoDetailActivity, please check your code!")
        // 如果存在，则将其转换为MediaBean类型，并将其赋值给变量
        substitute.mediaBean = substitute.intent?.getParcelableExtra<MediaBean>("live_media_bean")
            ?: substitute.mediaBean
        // 如果存在，则将其赋值给变量
        substitute.columnId = substitute.intent?.extras?.getString("cId")
            ?: substitute.columnId
    }

}
