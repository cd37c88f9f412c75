/*
 * Elder-mode home page: a two-column grid of column-name tiles, where tapping a tile opens content
 * through NewsRouter. The tile titles come from a string array chosen by build variant. On open,
 * the page writes WORD_SIZE 4 and KEY_AGING_VERSION true to preferences. The enter button writes 2
 * and false, then returns to "/main/main". onItemClick maps each tile's text, matched against
 * string resources, to a column code, a built ChannelBean or a web URL, with a separate mapping
 * per variant. Leaving by back requires two presses within 3000 ms, and the second press also
 * shuts down list audio.
 */
package com.dravator.basic.main.activity

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.utils.SpUtils
import com.dravator.basic.common.utils.ToastUtils
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.AppVariantUtils
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityElderEditionMainBinding
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.dravator.xinhuasdk.utils.DeviceUtils
import app.recycler.NewsRouter
import homeadapter.ElderMainAdapter
import listadapter.ClickableAdapter

/**
 * The home page of the elder edition.
 */
@Route(path = "/main/ElderEditionMainActivity")
class ElderEditionMainActivity : BaseRecyclerViewActivity<ActivityElderEditionMainBinding>() {
    /**
     * Uptime in ms of the last back press that only showed the exit toast. It starts at 0, so
     * unless the device has been up for under 3 seconds, the first press never exits.
     */
    private var lastBackPressTime: Long = 0

    override fun supportsImmersive(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Runs on every initViews, so reopening this page resets WORD_SIZE to 4 and the aging flag
        // to true, overriding whatever the enter button stored earlier.
        SpUtils.putInt(this, "WORD_SIZE", 4)
        //记录是否为老年人点选
        SpUtils.putBoolean(
            activityContext,
            "KEY_AGING_VERSION",
            true
        )
        // Undoes both preference writes from initViews before leaving, so the main page sees
        // WORD_SIZE 2 and a false aging flag.
        binding.btEnter.setOnClickListener {
            SpUtils.putInt(
                this@ElderEditionMainActivity,
                "WORD_SIZE",
                2
            )
            //记录是否为老年人点选
            SpUtils.putBoolean(
                this@ElderEditionMainActivity,
                "KEY_AGING_VERSION",
                false
            )
            // CLEAR_TOP together with SINGLE_TOP reuses an existing main-route activity in the
            // task and removes anything above it, instead of stacking a new instance. finish()
            // then drops this page too.
            ARouter.getInstance().build("/main/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this@ElderEditionMainActivity)
            finish()
        }
        // Opens search in news mode with is_home_news set to true.
        binding.ivSearchBar.setOnClickListener {
            ARouter.getInstance().build("/main/searchActivity")
                .withString("toolType", "news")
                .withBoolean("is_home_news",true)
                .navigation()
        }
    }
    /**
     * The span count of 2 must match the GridLayoutManager's span count, or the spacing is
     * computed for the wrong column count. The 14 dp is converted to pixels for the current
     * screen.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingItemDecoration(
            2,
            DeviceUtils.dpToPx(this, 14f).toInt(), false
        )
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false)
    }

    override fun createAdapter(): ClickableAdapter<*, *> {
        return ElderMainAdapter(activityContext)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Flag04 is checked before the shsj/45 check, so a build reporting both gets the zssm
        // list. This order must match onItemClick. Array entries must equal the string resources
        // compared there exactly, or their tiles do nothing.
        var columnList = resources.getStringArray(R.array.older_column_name_list).toList()
        if(AppVariantUtils.isBuildFlag04()){
            columnList = resources.getStringArray(R.array.zssm_older_column_name_list).toList()
        }else if(AppVariantUtils.isShsjBuild() || AppVariantUtils.isBuildFlag45()){
            columnList = resources.getStringArray(R.array.shsj_older_column_name_list).toList()
        }
        adapter.setList(columnList)
    }

    /**
     * Example: a press at uptime 10000 stores 10000 and toasts. A second press at 12500 (2500 <
     * 3000) exits. A press at 14000 instead (4000) toasts again and restarts the window.
     */
    override fun onBackPressed() {
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastBackPressTime < 3000) {
            // listPlayer may be null when no list audio was set up, so it is stopped only if
            // present. The release then happens regardless.
            val listAudioPlayer = AudioManager.getInstance().listPlayer
            if (listAudioPlayer != null) {
                listAudioPlayer.stop()
            }
            AudioManager.release()
            finish()
        } else {
            lastBackPressTime = currentTime
            ToastUtils.show(R.string.main_string_exit)
        }
    }

    /**
     * The tiles come from local resources, not a load, so a retry has nothing to redo.
     */
    override fun retryLoad() {

    }

    /**
     * Dispatch is keyed on the tile's text, not its position, so reordering the arrays needs no
     * change here. The variant checks follow the same order as initData, and an unmatched title
     * does nothing.
     */
    override fun onItemClick(adapter: ClickableAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        if(AppVariantUtils.isBuildFlag04()){
            val data = adapter.getItem(position)
            if(data == getString(R.string.watch_the_news)) {
                NewsRouter.openColumn(this, "XinWen")
            }else if(data == getString(R.string.watch_tv)){
                NewsRouter.openColumn(this,"KanDianShi")
            }else if(data == getString(R.string.watching_yue_opera)){
                NewsRouter.openColumn(this,"kanyueju")
            }else if(data == getString(R.string.qh_live)){
                NewsRouter.openColumn(this,"ZhiBo")
            }else if(data == getString(R.string.health_and_wellness)){
                NewsRouter.openColumn(this,"jiankangyangsheng")
            }else if(data == getString(R.string.integral_mall)){
                NewsRouter.openWebUrl(this,"https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID")
            }
        }else if(AppVariantUtils.isBuildFlag45()){
            val data = adapter.getItem(position)
            if(data == getString(R.string.watch_the_news)) {
                NewsRouter.openColumn(this,"tj")
            }else if(data == getString(R.string.cloud_radio)){
                NewsRouter.openWebUrl(activityContext, "MediaConvergenceXinhua-broadcast")
            }else if(data == getString(R.string.watch_tv)){
                // watch_tv opens a channel described inline: type 1, source "rft", rftType 3. The
                // cloud_radio branch below uses the same shape with rftType 4.
                NewsRouter.openChannel(activityContext, ChannelBean().apply {
                    name = getString(R.string.watch_tv)
                    channelType = 1
                    sourceType = "rft"
                    rftType = 3
                })
            }else if(data == getString(R.string.integral_mall)){
                NewsRouter.openWebUrl(this,"https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID")
            }
        }else{
            // The fallback branch also serves shsj builds, whose tiles come from the shsj array
            // selected in initData.
            val data = adapter.getItem(position)
            if(data == getString(R.string.watch_the_news)) {
                NewsRouter.openColumn(this,"zhengqing")
            }else if(data == getString(R.string.cloud_radio)){
                NewsRouter.openChannel(activityContext, ChannelBean().apply {
                    name = getString(R.string.cloud_radio)
                    channelType = 1
                    sourceType = "rft"
                    rftType = 4
                })
            }else if(data == getString(R.string.cloud_payment)){
                NewsRouter.openWebUrl(this,"https://mcn-api.example/index.html#/pages/pay_system/pay_index")
            }else if(data == getString(R.string.watch_tv)){
                NewsRouter.openChannel(activityContext, ChannelBean().apply {
                    name = getString(R.string.watch_tv)
                    channelType = 1
                    sourceType = "rft"
                    rftType = 3
                })
            }else if(data == getString(R.string.cloud_reservation)){
                NewsRouter.openWebUrl(activityContext,"https://activity.example/statics/cloud-venues-h5/index.html#/?lesseeCode=shsj&app=application-o2o")
            }else if(data == getString(R.string.integral_mall)){
                NewsRouter.openWebUrl(this,"https://activity.example/statics/h5-integral-mall/#/home?appId=YOUR_APP_ID")
            }
        }
    }
}
