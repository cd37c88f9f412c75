/*
 * Copies extras from a UrlActivity's launching intent into its fields, and each field keeps its
 * current value when its extra is absent. The target type is checked before anything else, and
 * page_info is parsed from JSON into a PageInfoBean.
 */
package com.dravator.basic.main.guide

import com.alibaba.android.arouter.facade.template.ISyringe
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.module_uar.bean.param.PageInfoBean
import com.google.gson.Gson

class `UrlActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Throws IllegalStateException for any target that is not UrlActivity.
     */
    override fun inject(target: Any?) {
        val substitute = target as? UrlActivity
            ?: throw IllegalStateException("The target that needs to be injected must be UrlActivity, please check your code!")
        // With no intent, the method returns before any field is written.
        val intent = substitute.intent ?: return
        substitute.webBean = intent.getParcelableExtra<WebBean>("webBean") ?: substitute.webBean
        substitute.webUrl = intent.getStringExtra("web_url") ?: substitute.webUrl
        substitute.sourceType = intent.getStringExtra("sourceType") ?: substitute.sourceType
        // The current field value is the default, so a missing flag leaves showTitleBar unchanged.
        substitute.showTitleBar = intent.getBooleanExtra("showTitleBar", substitute.showTitleBar)
        // page_info travels as JSON, as NewsRouter sends it.
        substitute.pageInfo = intent.getStringExtra("page_info")
            ?.let { Gson().fromJson(it, PageInfoBean::class.java) } ?: substitute.pageInfo
    }
}
