/*
 * Shows one channel's short videos in a three-column grid with the channel name and logo in a
 * header, and supports pull-to-refresh and load more. onCreate creates VideoChannelPresenter and
 * then requests channel info and the first page of videos. Each page that arrives goes into the
 * adapter, and a properties request is sent for the same items. The returned properties are stored
 * in propertiesMap, which the adapter shares, and then the visible items are redrawn. Requests go
 * through the lateinit mPresenter, so setPresenter has to have been called before they run.
 */
package com.dravator.basic.main.shortvideo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import helper.ActivityHelper
import app.recycler.NewsRouter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.basic.dao.model.params.main.ChannelInfoParams
import com.dravator.basic.dao.model.params.news.NewsContentListParams
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult
import com.dravator.basic.dao.presenter.news.VideoChannelPresenter
import com.dravator.basic.dao.utils.ImageUtils
import com.dravator.basic.dao.wrapper.news.ChannelInfoWrapper
import com.dravator.basic.main.R
import com.dravator.basic.main.adapter.ShortVideoChannelAdapter
import com.dravator.basic.main.databinding.ActivityShortVideoChannelHomeBinding
import decoration.SpaceItemDecoration
import listadapter.ClickableAdapter
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList
import java.util.HashMap

@Route(path = "/main/ShortVideoChannelHomeActivity")
class ShortVideoChannelHomeActivity : BaseRecyclerViewActivity<ActivityShortVideoChannelHomeBinding>(), ChannelInfoWrapper.View {

    lateinit var mPresenter: ChannelInfoWrapper.Presenter

    /**
     * The adapter holds this same map, so entries added in handleNewsProperties show up without
     * passing a new map in.
     */
    lateinit var propertiesMap: HashMap<String, NewsPropertiesBean>

    override fun isStatusBarEnabled(): Boolean = true

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Returns null once a decoration is attached, so repeated calls do not stack the 2dp
        // spacing.
        return if (viewBinding.recyclerView.itemDecorationCount == 0) {
            SpaceItemDecoration(SizeUtils.dp2px(2.0f))
        } else null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(this, 3)

    override fun handleChannelInfo(result: ChannelInfoResponse) {
        viewBinding.channelNameTv.text = result.getName()
        Glide.with(this)
            .load(result.getThumb())
            .error(R.mipmap.icon)
            .into(viewBinding.channelLogoIv)
    }

    // A failed page ends the load; load more asks for the same page next time.
    override fun handleError(flag: Boolean, errorMsg: String?, requestType: Int, requestId: String?) {
        // Only the "newsList" request is handled here; channel-info errors are ignored.
        if (requestId != "newsList") return
        if (!isRefresh) pageNum--
        finishLoad()
        // The empty view appears only when nothing has been loaded so far.
        if (mAdapter.itemCount == 0) emptyLayout.showEmpty()
    }

    override fun handleNewsListResponse(result: NewsContentResult) {
        finishLoad()
        emptyLayout.showContent()
        val newsList = result.getList()

        // An empty refresh clears the list and shows the no-data view. An empty load-more page
        // changes nothing.
        if (newsList.isEmpty()) {
            if (isRefresh) {
                mAdapter.setList(ArrayList())
                if (mAdapter.itemCount == 0) {
                    emptyLayout.showEmpty(
                        R.drawable.ic_no_data,
                        "当前暂无内容呢~"
                    )
                }
            }
        } else {
            val builder = StringBuilder()
            // Each item adds its contentId, or its id when the contentId is empty, then "_", its
            // contentType and ",". For example, (c1, type 3) and (id 9, type 6) give "c1_3,9_6,",
            // and the substring drops the trailing comma.
            newsList.forEach { builder.append(if (TextUtils.isEmpty(it.getContentId())) it.getId() else it.getContentId()).append("_").append(it.getContentType()).append(",") }
            mPresenter.requestNewsProperties(builder.substring(0, builder.length - 1))
            if (isRefresh) {
                mAdapter.setList(newsList)
            } else {
                mAdapter.addData(newsList)
            }
        }
    }

    override fun handleNewsProperties(result: NewsPropertiesResult?) {
        if (result == null) return
        val newsProperties = result.getList()
        if (newsProperties.isNullOrEmpty()) return
        newsProperties.forEach {
            it.getBeanId()?.apply {
                propertiesMap[this] = it
            }
        }
        // Passes 666 as the payload, so a payload-aware bind in the adapter receives it instead of
        // a full rebind.
        mAdapter.notifyItemRangeChanged(0, mAdapter.data.size, 666)
    }

    override fun createAdapter(): ClickableAdapter<NewsItemBean, *> {
        // A fresh map is created each time the adapter is built, so both always share the same
        // instance.
        propertiesMap = hashMapOf()
        return ShortVideoChannelAdapter(propertiesMap)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        requestNewsList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        requestNewsList()
    }

    override fun onItemClick(adapter: ClickableAdapter<*, *>, view: View, position: Int) {
        val newsList = adapter.data
        // Passes the whole loaded list, the clicked position, the channel, page size 15 and the
        // current pageNum to the detail screen. The cast expects the adapter's data to be an
        // ArrayList.
        NewsRouter.toShortVideoDetail(
            newsList as ArrayList<NewsItemBean>,
            position,
            channelId,
            viewBinding.channelNameTv.text.toString(),
            false,
            15,
            pageNum,
            0
        )
    }

    override fun setPresenter(presenter: ChannelInfoWrapper.Presenter) {
        mPresenter = presenter
    }

    /**
     * Read once, on first use; it is null when the intent has no "channelId" extra.
     */
    private val channelId by lazy { intent.getStringExtra("channelId") }

    fun requestChannelInfo() {
        //请求频道详情
        val channelInfoParams = ChannelInfoParams()
        channelInfoParams.setId(channelId)
        mPresenter.requestChannelInfo(channelInfoParams)
    }

    fun requestNewsList() {
        val newsContentListParams =
            NewsContentListParams()
        newsContentListParams.setChannelId(channelId)
        newsContentListParams.setPageNum(pageNum)
        // The page size of 15 matches the value passed in onItemClick.
        newsContentListParams.setPageSize(15)
        mPresenter.requestNewsList(newsContentListParams)
    }

    fun initHeaderView() {
        ImageUtils.setAssetBackground(viewBinding.headerLayout, "icon_short_video_channel_header.png")
        val statusBarHeight = ActivityHelper.getStatusBarHeight(this)
        val closePageIconLayoutParams = viewBinding.closePageIv.layoutParams as RelativeLayout.LayoutParams
        // Moves the close button below the status bar plus the dimen18 spacing.
        closePageIconLayoutParams.topMargin = statusBarHeight + resources.getDimensionPixelSize(R.dimen.dimen18)

        viewBinding.closePageIv.onClick {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initHeaderView()
        VideoChannelPresenter(this, this).start()

        //请求频道详情
        requestChannelInfo()
        requestNewsList()
    }
}
