/*
 * Tabbed channel page. It takes channelCode from the route and loads the channel list through
 * ChannelRepository with caching allowed. Each channel gets one fragment from
 * ChannelFragmentFactory, shown in a ViewPager under a MagicIndicator tab strip. channelList and
 * fragments are shared, index-aligned lists: the navigator adapter reads the first and the pager
 * adapter holds the second. LoadStateManager on binding.empty shows loading, empty or content, and
 * its retry reloads the list. The top bar has back, plus an avatar that opens a profile page or
 * login.
 */
package com.dravator.basic.main.activity

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import api.ApiUrls
import avatar.AvatarUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.utils.ImageLoadUtils
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.core.widget.CustomLinePageIndicator
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.AppVariantUtils
import com.dravator.basic.dao.utils.ChannelRepository
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.ActivityChannelInnermodule46Binding
import com.dravator.basic.main.widget.Main2ChannelTitleView
import helper.ChannelFragmentFactory
import app.recycler.NewsRouter
import loadstate.LoadStateManager
import account.LoginManager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import pager.ChannelPagerAdapter

/**
 * 46 模块 - 频道列表页
 * 包含顶部导航和频道内容区域
 */
@Route(path = "/main/InnerModule46ChannelActivity")
class InnerModule46ChannelActivity : BaseViewBindingActivity<ActivityChannelInnermodule46Binding>() {

    /**
     * Must stay index-aligned with fragments: tab i is titled channelList[i].name and shows
     * fragments[i].
     */
    private var channelList: ArrayList<ChannelBean> = ArrayList()
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Created in initViews. loadChannels dereferences it with !!, so initViews must run before
     * initData triggers a load.
     */
    private var pagerAdapter: ChannelPagerAdapter? = null

    /**
     * Filled by ARouter.inject in injectRouteParams. If the route omits it, the request is sent
     * with a null code.
     */
    @Autowired(name = "channelCode")
    @JvmField
    var channelCode: String? = null

    override fun injectRouteParams(bundle: Bundle?): Boolean {
        ARouter.getInstance().inject(this)
        return super.injectRouteParams(bundle)
    }

    override fun initViews(bundle: Bundle?) {
        super.initViews(bundle)

        binding.ivBack.setOnClickListener { finish() }
        binding.ivAvatar.setOnClickListener {
            if (LoginManager.getInstance().isLogin) {
                // 进入到个人主页
                val url =  if (AppVariantUtils.isBuildFlag45()){
                        val h5Url = ApiUrls.MAPPS_URL_XA_LIFE_USER_DETAIL
                        String.format(h5Url, LoginManager.getInstance().userId)
                    }
                else "https://source.example/statics/h5-smart-information/index.html#/pages/personal/personal"

                NewsRouter.openWebUrl(activityContext, url)
            } else {
                NewsRouter.openLogin(activityContext)
            }
        }

            //设置头像
            if (LoginManager.getInstance().isLogin) {
                ImageLoadUtils.loadImage(
                    3, activityContext,
                    binding.ivAvatar, LoginManager.getInstance().userInfo.headimg,
                    R.drawable.ic_circle_replace, R.drawable.ic_user_default
                )
            } else {
                AvatarUtils.setPlaceholder(binding.ivAvatar, R.drawable.ic_user_default)
            }

        // 初始化 ViewPager
        pagerAdapter = ChannelPagerAdapter(supportFragmentManager)
        pagerAdapter!!.setFragments(fragments)
        binding.vpContent.adapter = pagerAdapter
        // Keeps up to 10 pages on each side of the current one attached, so neighbouring channel
        // fragments are not torn down while swiping.
        binding.vpContent.offscreenPageLimit = 10
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        loadChannels()
    }

    private fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            /**
             * Read live from channelList, so the count reflects the latest successful load.
             */
            override fun getCount(): Int = channelList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return Main2ChannelTitleView(context).apply {
                    normalColor = ContextCompat.getColor(context, R.color.black_p40)
                    selectedColor = ContextCompat.getColor(context, R.color.black)
                    setNeedBold(true)
                    textSize = 16f
                    this.text = channelList[index].name
                    // Passing false jumps straight to the tapped page without a scroll animation.
                    setOnClickListener { binding.vpContent.setCurrentItem(index, false) }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return CustomLinePageIndicator(context).apply {
                    setColors(AppThemeInstance.getInstance().colors)
                }
            }
        }
    }

    private fun loadChannels() {
        statusLayout().showLoading()
        val params = ChannelListParams().apply {
            this.code = channelCode
            this.useCache = true
        }
        ChannelRepository.loadChannelList(activityContext, params) { result ->
            if (result.list.isNullOrEmpty()) {
                statusLayout().showEmpty()
                return@loadChannelList
            }
            statusLayout().showContent()

            // Both lists are cleared before refilling, so a retry or a repeat callback does not
            // append duplicate tabs or pages.
            channelList.clear()
            fragments.clear()
            channelList.addAll(result.list ?: emptyList())
            channelList.forEach {
                fragments.add(ChannelFragmentFactory.createFragment(activityContext, it))
            }


            // A fresh navigator is built on every successful load so titles come from the new
            // list. ViewPagerHelper.bind links page scrolling to the indicator.
            val commonNavigator = CommonNavigator(activityContext)
            commonNavigator.adapter = createNavigatorAdapter()
            binding.magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(binding.magicIndicator, binding.vpContent)
            // Hands the refilled fragment list to the adapter after the tabs are bound.
            pagerAdapter!!.setFragments(fragments)
        }
    }

    /**
     * The retry button routes to retryLoad, which runs loadChannels again.
     */
    override fun createStatusLayout(): LoadStateManager {
        return LoadStateManager.newBuilder()
            .setTargetView(binding.empty)
            .setOnRetryClickListener { retryLoad() }
            .build()
    }

    override fun retryLoad() {
        super.retryLoad()
        loadChannels()
    }

}
