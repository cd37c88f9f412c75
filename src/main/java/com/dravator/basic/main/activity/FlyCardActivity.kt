/*
 * Full-screen host for FlyCardFragment. The activity's launch extras become the fragment's
 * arguments. It also reads an optional "channel" parcelable. In ColumnStateStore, it marks that
 * channel's name true on resume and false on pause. The name "飞卡阅读" is used when there is no
 * channel name.
 */
package com.dravator.basic.main.activity

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R
import com.dravator.xinhuasdk.databinding.XinhuaActivityFragmentContainerBinding
import flycard.FlyCardFragment
import helper.ColumnStateStore
import helper.StatusBarHelper

/**
 * 频道的fragmentActivity.
 *
 */
@Route(path = "/main/FlyCardActivity")
class FlyCardActivity : BaseViewBindingActivity<XinhuaActivityFragmentContainerBinding>() {

    override fun supportsImmersive(): Boolean = true

    /**
     * Null when the activity is started without a "channel" extra. The state key then falls back
     * to defaultName.
     */
    private var channel: ChannelBean? = null
    val defaultName = "飞卡阅读"

    override fun initContent() {
        super.initContent()
        StatusBarHelper.setup(this)
        replaceFragment(
            R.id.fl_content, FlyCardFragment().apply {
                arguments = intent.extras
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate and before onResume, so the resume and pause handlers
        // always see the parsed extra.
        channel = intent.extras?.getParcelable("channel")
    }

    override fun onPause() {
        super.onPause()
        val name: String? = channel?.name
        // isEmpty treats null and "" alike, so every unnamed channel shares the defaultName key in
        // the store.
        if (TextUtils.isEmpty(name)) {
            ColumnStateStore.getInstance().putState(defaultName, false)
        }else{
            ColumnStateStore.getInstance().putState(name?:defaultName, false)
        }
    }

    override fun onResume() {
        super.onResume()
        val name: String? = channel?.name
        if (TextUtils.isEmpty(name)) {
            ColumnStateStore.getInstance().putState(defaultName, true)
        }else{
            ColumnStateStore.getInstance().putState(name?:defaultName, true)
        }
    }
}
