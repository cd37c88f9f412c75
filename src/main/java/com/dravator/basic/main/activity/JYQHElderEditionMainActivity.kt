/*
 * Elder-mode home page for one variant: a two-column grid of tiles from the fixed jyqh column
 * array, shown by JyqhMainAdapter. Tapping a tile opens a column code through NewsRouter, matched
 * by comparing the tile text with string resources. initData writes WORD_SIZE 4. The enter button
 * writes 2 and KEY_AGING_VERSION false, then returns to "/main/main" with CLEAR_TOP and
 * SINGLE_TOP. Back needs two presses within 3000 ms, and the second also stops and releases audio.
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
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityElderEditionMainBinding
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.dravator.xinhuasdk.utils.DeviceUtils
import app.recycler.NewsRouter
import homeadapter.JyqhMainAdapter
import listadapter.ClickableAdapter

/**
 * 老年版首页
 */
@Route(path = "/main/JYQHElderEditionMainActivity")
class JYQHElderEditionMainActivity : BaseRecyclerViewActivity<ActivityElderEditionMainBinding>() {
    /**
     * Uptime of the last toast-only back press. It starts at 0, so the first press normally only
     * shows the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun supportsImmersive(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // Restores WORD_SIZE 2 and clears the aging flag before routing to the main page, then
        // finishes so this page leaves the stack.
        binding.btEnter.setOnClickListener {

            SpUtils.putInt(activityContext,"WORD_SIZE",2)
            //记录是否为老年人点选
            SpUtils.putBoolean(
                activityContext,
                "KEY_AGING_VERSION",
                false
            )
            ARouter.getInstance().build("/main/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activityContext)
            finish()
        }
        // Opens search in news mode, without the is_home_news extra.
        binding.ivSearchBar.setOnClickListener {
            ARouter.getInstance().build("/main/searchActivity")
                .withString("toolType","news")
                .navigation()
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingItemDecoration(
            2,
            DeviceUtils.dpToPx(this, 14f).toInt(), false
        )
    }

    /**
     * The span count of 2 must match the decoration's span count above.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(
            this,
            2,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    override fun createAdapter(): ClickableAdapter<*, *> {
        return JyqhMainAdapter(activityContext)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The list is fixed for this page, so there is no variant branching as in the other elder
        // page. WORD_SIZE is written as 4 on every data init.
        adapter.setList(resources.getStringArray(R.array.jyqh_older_column_name_list).toList())
        SpUtils.putInt(this,"WORD_SIZE",4)

    }

    /**
     * Example: a press at 20000 toasts. The next one at 21000 (1000 < 3000) stops the list player
     * if present, releases AudioManager and finishes.
     */
    override fun onBackPressed() {
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastBackPressTime < 3000) {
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

    override fun retryLoad() {

    }

    /**
     * Only the six titles below are mapped; any other tile text does nothing. Array entries must
     * equal these string resources exactly.
     */
    override fun onItemClick(adapter: ClickableAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val data = adapter.getItem(position)
         if(data == getString(R.string.qh_news)) {
            NewsRouter.openColumn(this,"tuijian")
        }else if(data == getString(R.string.qh_live)){
            NewsRouter.openColumn(this,"zhibo")
        }else if(data == getString(R.string.qh_video)){
            NewsRouter.openColumn(this,"shipin")
        }else if(data == getString(R.string.qh_picture)){
            NewsRouter.openColumn(this,"tupian")
        }else if(data == getString(R.string.qh_media)){
            NewsRouter.openColumn(this,"dingyuehao")
        }else if(data == getString(R.string.qh_paipai)){
            NewsRouter.openColumn(this,"wmssp")
        }
    }
}
