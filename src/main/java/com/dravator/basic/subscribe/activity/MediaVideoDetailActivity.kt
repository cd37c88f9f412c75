/*
 * Video detail screen. It reads a MediaBean and column id from the intent, plays the video, and
 * shows title, author, related and topic lists, comments, praise, collect, follow and share.
 * initWidget binds views, injects extras, builds adapters and requests the detail.
 * handleContentDetail rebuilds the page from the server bean and loads the first comment page.
 * CommentPresenter callbacks update the adapter and the shared commentTotalNum, while
 * SmartRefreshLayout paging advances mPageNum. EventBus events and comment-screen results keep the
 * list in step, and the shared player is paused, resumed or released only while its play tag
 * equals this class name.
 */
package com.dravator.basic.subscribe.activity

import account.LoginManager
import adapter.CommentListAdapter
import adapter.NewsListAdapter
import alert.CommonDialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import article.ArticleInfo
import callback.SimpleVideoCallback
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.DisplayUtils
import com.dravator.basic.common.utils.ImageLoadUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.CustomerScrollView
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.CoreApplication
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.widget.AppreciatesLayout
import com.dravator.basic.core.widget.BottomBar
import com.dravator.basic.core.widget.FolderTextView
import com.dravator.basic.core.widget.FollowButton
import com.dravator.basic.core.widget.IntegralRewardCountDownRing
import com.dravator.basic.core.widget.media.FloatPlayerView
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.logic.news.AddCollectLogic
import com.dravator.basic.dao.logic.news.AddCommentLogic
import com.dravator.basic.dao.logic.news.CancelCollectLogic
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic
import com.dravator.basic.dao.model.events.AddCollectionEvent
import com.dravator.basic.dao.model.events.CancelCollectionEvent
import com.dravator.basic.dao.model.events.MediaFollowEvent
import com.dravator.basic.dao.model.events.StateEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams
import com.dravator.basic.dao.model.params.subscribe.MCommentPraiseParams
import com.dravator.basic.dao.model.params.subscribe.MQueryCommentsParams
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams
import com.dravator.basic.dao.model.response.news.CommentActionBean
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse
import com.dravator.basic.dao.model.response.news.NewsCollectBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse
import com.dravator.basic.dao.model.response.subscribe.MediaBean
import com.dravator.basic.dao.presenter.subscribe.MediaContentDetailPresenter
import com.dravator.basic.dao.utils.FunctionSwitchUtils
import com.dravator.basic.dao.utils.IntegralFactory
import com.dravator.basic.dao.utils.StatisticsDataUtils
import com.dravator.basic.dao.wrapper.subscribe.MediaContentDetailWrapper
import com.dravator.basic.subscribe.R
import com.dravator.module_uar.bean.param.PageInfoBean
import comment.CommentPresenter
import decoration.ListItemDivider
import dialog.CommentInputDialog
import divider.CommentItemDecoration
import event.DeleteCommentEvent
import org.greenrobot.eventbus.EventBus as AppEventBus
import org.greenrobot.eventbus.Subscribe as Subscriber
import floatwindow.FloatWindow
import helper.DividerHelper
import helper.FloatPermissionHelper
import app.recycler.NewsRouter
import app.recycler.PageStatistics
import helper.ReadHistoryHelper
import helper.ShareHelper
import helper.ViewRatioHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.ThreadMode
import player.VideoPlayerManager
import recycler.AdapterWrapper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import sheet.CommentMenuDialog
import statistic.PageTypes
import tracker.PageTracker

@Route(path = "/subscribe/videoDetailActivity")
class MediaVideoDetailActivity :
    BaseActivity<MediaContentDetailPresenter>(),
    MediaContentDetailWrapper.View,
    CommentPresenter.AddCommentListener,
    CommentPresenter.CommentListListener,
    CommentPresenter.PraiseListener,
    OnRefreshLoadMoreListener {

    // 定义变量，用于存储视频对象
    @JvmField
    @Autowired(name = "live_media_bean")
    var mediaBean: MediaBean? = null

    // 定义变量，用于存储cId
    @JvmField
    @Autowired(name = "cId")
    var columnId: String? = null

    // 评论相关请求
    lateinit var mCommentPresenter: CommentPresenter
    /**
     * Related-content adapter shown in rvTuijian inside layoutTuiJian.
     */
    private lateinit var relatedNewsList: NewsListAdapter
    private lateinit var mNewsAdapterWrapper: AdapterWrapper
    /**
     * One divider instance shared by the related list and the topic list.
     */
    private lateinit var relatedDivider: ListItemDivider
    // 定义变量，用于存储评论列表
    private lateinit var mCommentAdapter: CommentListAdapter<Any?>
    private lateinit var mCommentWrapperAdapter: AdapterWrapper
    /**
     * Topic adapter shown in recyclerViewSpecial inside layoutSpecial; it receives every list
     * passed to showSpecialContent, including null or empty ones.
     */
    private lateinit var subscribeNewList: NewsListAdapter
    private lateinit var subscribeAdapterWrapper: AdapterWrapper

    /**
     * Bound to R.id.left_btn, the same view as imgDetailSubscribeBack, so its click reaches
     * onViewClicked and ends in onBackPressed.
     */
    private lateinit var tvGoComment: View
    /**
     * Bound to R.id.follow_btn, the same view as tvFollow; its clicks run the follow branch of
     * onViewClicked.
     */
    private lateinit var mCollect: View
    /**
     * Bound to R.id.iv_subscribe_logo; a click opens the media home page through onViewClicked.
     */
    private lateinit var shareContainer: View
    private lateinit var tvFollow: FollowButton
    /**
     * Reading-reward countdown ring. It becomes visible only when the integral task has a positive
     * limitValue, and the lifecycle methods pause, resume and release it only while it is visible.
     */
    private lateinit var mRewardButton: IntegralRewardCountDownRing
    // 定义变量，用于存储回复状态
    private var isReply = false
    /**
     * Set by the first onStartPrepared and never reset here, so the play statistic is sent once
     * per activity instance.
     */
    private var isPlayed = false
    /**
     * Comment total shown in the bottom bar. It starts from the detail's commentCount, then
     * replies, top-level deletions and results returned from comment screens change it.
     */
    private var commentTotalNum = 0
    private lateinit var layoutSpecial: RelativeLayout
    private lateinit var imgSubscribeLogo: ImageView
    private lateinit var recyclerViewSpecial: LRecyclerView

    // 声明一个CustomerScrollView组件
    private lateinit var mScrollView: CustomerScrollView

    // 声明一个变量imgDetailSubscribeBack，用于返回上一页
    private lateinit var imgDetailSubscribeBack: ImageButton

    // 视频控件
    private lateinit var videoPlayer: XYVideoPlayer
    private lateinit var layoutTuiJian: RelativeLayout

    // 该变量用于存储评论列表视图
    private lateinit var mCommentsRecycleView: LRecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var bottomBar: com.dravator.basic.core.widget.BottomBar
    private lateinit var lottieView: LottieAnimationView
    private lateinit var llSubscribeInfo: LinearLayout
    private lateinit var txtVideoDescription: FolderTextView
    private lateinit var tvAuthorName: TextView
    // 推荐内容视图
    private lateinit var rvTuijian: LRecyclerView
    private lateinit var txtVideoTitle: TextView
    private lateinit var txtNoComment: TextView
    private lateinit var viewContainer: EmptyLayout
    private lateinit var ivV: ImageView
    private lateinit var tvSubscribeName: TextView
    private lateinit var tvSubscribeSign: TextView
    private lateinit var layoutCommentContainer: LinearLayout
    /**
     * True when the routed bean already had a playUrl. In that case the player is built in
     * initWidget; otherwise it is built in handleContentDetail. Detail errors show the error
     * layout only while this is false.
     */
    private var bHasPlayUrl = false

    private lateinit var layoutReward: RelativeLayout
    private lateinit var rewardTV: TextView
    private lateinit var layoutBaseAppreciates: LinearLayout
    private lateinit var llAppreciates: AppreciatesLayout
    private lateinit var tvAppreciates: TextView
    private lateinit var tvShareTxt: ImageView

    // 暂停时视频是否正在播放
    private var paused = false

    /**
     * Three gates apply in order. Without login the login page opens; without a bound phone
     * /me/bindPhone opens; with empty content a toast appears. Only after all three does isReply
     * pick the request type.
     */
    private fun addComment(commentId: String?, content: String?, firstCommentId: String?) {
        if (LoginManager.getInstance().isLogin()) {
            if (LoginManager.getInstance().isBindPhone()) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.show(
                        getString(R.string.comment_empty_prompt)
                    )
                    return
                }
                // The caller sets isReply beforehand: true from the list's reply icon, false from
                // the bottom bar. A reply sends replyId and firstCommentId, and showReplyDialog
                // fills both with the same top-level comment id.
                if (isReply) {
                    val params = MAddChildCommentParams()
                    params.content = content
                    params.contentId = mediaBean!!.id
                    params.replyId = commentId
                    params.firstCommentId = firstCommentId
                    mCommentPresenter.addChildComment(params)
                } else {
                    val params = MAddFirstCommentParams()
                    params.content = content
                    params.contentId = mediaBean!!.id
                    mCommentPresenter.addFirstComment(params)
                }
                //埋点
                PageStatistics.trackComment(buildPageInfo())
                mediaBean?.let {
                    val map = StatisticsDataUtils.assembleData(
                        it
                    )
                    // This cast always succeeds, because null or empty content returned earlier.
                    map["comment_content"] = content as String
                    AppStatisticUtils.getInstance().onComment(this@MediaVideoDetailActivity, map)
                }
            } else {
                ARouter.getInstance().build("/me/bindPhone").navigation()
            }
        } else {
            NewsRouter.openLogin(mActivity)
        }
    }

    // 定义一个函数，用于刷新评论
    fun refreshComment() {
        // Restarts at page 1. handleDelComment uses this when a deleted comment is not top level.
        onRefresh(refreshLayout)
    }

    private fun loadComments() {
        val mediaBean = this.mediaBean
        // Requests page mPageNum with mPageSize items; handleMComments receives the answer and
        // advances mPageNum. With no bean, or a bean whose isShield is not 0, no request is made:
        // the no-comment text shows and both refresh indicators stop.
        if (mediaBean != null && mediaBean.getIsShield() == 0) {
            val params = MQueryCommentsParams()
            val id = mediaBean.getId()
            params.setId(id) // 文章ID
            params.setPageNum(mPageNum) //当前第几页
            params.setPageSize(mPageSize) //评论列表每页加载数量
            mCommentPresenter.queryComments(params)
            return
        }
        //评论被屏蔽时不加载
        txtNoComment.visibility = View.VISIBLE
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
    }

    // 详情页统计信息
    private fun buildDetailPageInfo(): PageInfoBean {
        // Same fields as buildPageInfo plus the COMMENT_DETAIL page type; gotoCommentDetail is its
        // only caller. With no bean it returns an empty PageInfoBean.
        val pageInfo = PageInfoBean()
        val bean = mediaBean
        if (bean != null) {
            pageInfo.setContentId(bean.id)
            pageInfo.setContentType(bean.contentType)
            pageInfo.setTitle(bean.title)
            pageInfo.setUrl(bean.url)
            pageInfo.setPublishTime(bean.publishTime)
            pageInfo.setMediaId(bean.mediaId)
            pageInfo.setPageType(PageTypes.COMMENT_DETAIL)
        }
        return pageInfo
    }

    // 当前页面统计信息
    private fun buildPageInfo(): PageInfoBean {
        // Page info for tracking on this screen. With no mediaBean it returns an empty bean
        // instead of failing.
        val pageInfo = PageInfoBean()
        val bean = mediaBean
        if (bean != null) {
            pageInfo.setContentId(bean.id)
            pageInfo.setUrl(bean.url)
            pageInfo.setTitle(bean.title)
            pageInfo.setPublishTime(bean.publishTime)
            pageInfo.setMediaId(bean.mediaId)
            pageInfo.setContentType(bean.contentType)
        }
        return pageInfo
    }

    // 该函数用于初始化适配器
    private fun initAdapter() {
        // 创建一个分割线
        relatedDivider = DividerHelper.createDivider(this)
        // 初始化关联新闻列表
        relatedNewsList = NewsListAdapter(
            mContext
        )
        // 设置UI样式
        relatedNewsList.uiType = 2

        // 初始化适配器，将新闻列表添加到适配器中
        mNewsAdapterWrapper = AdapterWrapper(
            relatedNewsList
        )
        // 设置适配器，并添加分割线
        rvTuijian.adapter = mNewsAdapterWrapper
        rvTuijian.addItemDecoration(
            relatedDivider
        )
        // The related list never pages: there is no more data, pull refresh is off and the footer
        // is removed, so it shows exactly the items given to setList.
        rvTuijian.setNoMore(true)

        rvTuijian.setPullRefreshEnabled(false)
        rvTuijian.layoutManager = LinearLayoutManager(mContext)
        mNewsAdapterWrapper.removeFooterView()
        // Both news lists cast clicked items to NewsItemBean, so only NewsItemBean lists may be
        // passed to their setList.
        relatedNewsList.setOnItemClickListener { position, item, view ->
            // 相关资讯点击
            NewsRouter.openNewsDetail(
                mContext,
                item as NewsItemBean
            )
        }

        // 初始化专题列表
        subscribeNewList = NewsListAdapter(
            mContext
        )
        subscribeNewList.uiType = 3

        // 初始化适配器，将专题列表添加到适配器中
        subscribeAdapterWrapper = AdapterWrapper(
            subscribeNewList
        )
        // 设置适配器，并添加分割线
        recyclerViewSpecial.adapter = subscribeAdapterWrapper
        recyclerViewSpecial.addItemDecoration(
            relatedDivider
        )
        // Same fixed-list setup as the related list; showSpecialContent repeats it whenever topics
        // arrive.
        recyclerViewSpecial.setNoMore(true)
        recyclerViewSpecial.setPullRefreshEnabled(false)
        recyclerViewSpecial.layoutManager = LinearLayoutManager(mContext)
        subscribeAdapterWrapper.removeFooterView()
        subscribeNewList.setOnItemClickListener { position, item, view ->
            // 专题点击
            NewsRouter.openNewsDetail(mContext, item as NewsItemBean)
        }

        // 设置评论列表
        mCommentAdapter = CommentListAdapter(mContext)
        mCommentAdapter.setLayoutType(21)
        mCommentsRecycleView.layoutManager = LinearLayoutManager(this)
        val itemDecoration = CommentItemDecoration(mActivity)
        mCommentsRecycleView.addItemDecoration(itemDecoration)
        mCommentWrapperAdapter = AdapterWrapper(
            mCommentAdapter
        )
        // The comment adapter sits inside AdapterWrapper. updateCommentPraise therefore converts
        // an inner index through the wrapper before notifying it.
        mCommentsRecycleView.adapter = mCommentWrapperAdapter

        // 关闭下拉刷新和加载更多
        mCommentsRecycleView.setPullRefreshEnabled(false)
        // The outer SmartRefreshLayout drives comment paging through onRefresh and onLoadMore, so
        // the list's own refresh and load-more stay off.
        mCommentsRecycleView.setLoadMoreEnabled(false)
        // 评论item子控件点击
        mCommentAdapter.setOnItemChildClickListener { adapter, view, i ->
            val commentItem = mCommentAdapter.dataList[i]
            as MNewsCommentResponse
            // i indexes mCommentAdapter.dataList, and each element is cast to
            // MNewsCommentResponse; the id of the clicked child view chooses the action.
            if (R.id.iv_comment_action == view.id) {
                // 回复评论
                isReply = true
                // Replying to a top-level comment passes its id both as the reply target and as
                // the first-level comment id.
                showReplyDialog(
                    commentItem.userName, commentItem.id, commentItem.id
                )
            } else if (R.id.rlv_child_comment == view.id) {
                // 子评论点击
                val actionBean = CommentActionBean()
                actionBean.position = i
                actionBean.mediaBean = mediaBean
                actionBean.commentTotal = commentTotalNum
                actionBean.mNewsCommentResponse = commentItem
                // The child detail screen gets the item position, the current total, the bean and
                // this page's tracking info.
                NewsRouter.openChildCommentDetail(
                    actionBean,
                    mActivity,
                    buildPageInfo()
                )
            } else if (R.id.tv_comment_praise == view.id) {
                // 评论点赞
                val params = MCommentPraiseParams()
                params.level = commentItem.level
                params.id = commentItem.id
                // The first argument is true when isPraise is 0, so the same icon toggles between
                // praising and cancelling; praiseSuccess or delPraiseSuccess receives the result.
                mCommentPresenter.praiseComment( commentItem.isPraise == 0, params)
            }
            else if(R.id.iv_more == view.id) {
                // The more icon opens a menu whose delete action leads to showDeleteCommentDialog.
                showCommentMenu(commentItem)
            }
        }

        // 初始化评论请求
        mCommentPresenter = CommentPresenter(
            mActivity
        )
        // This activity receives add, list and praise results. The presenter is public because
        // DeleteCommentCallback calls deleteComment on it.
        mCommentPresenter.setAddCommentListener(this)
        mCommentPresenter.setCommentListListener(this)
        mCommentPresenter.setPraiseListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_media_video_detail
    }

    override fun isEventBus() = true

    override fun getStatusBarColor(): String {
        // 设置状态栏背景色
        return "#000000"
    }

    private fun loadVideoDetail() {
        // 请求视频详情
        val params = MediaContentDetailParams()
        // mediaBean must be non-null. initWidget returns before reaching this without a bean, and
        // the error layout's click retries through here.
        params.contentId =  mediaBean!!.id
        params.cId = columnId
        mPresenter.requestContentDetail(params)
    }

    /**
     * Rebinds every view, which lets onNewIntent call it again. ARouter.inject must run before any
     * read of mediaBean or columnId, because only then do they hold the current intent's extras.
     */
    override fun initWidget() {
        // 绑定视图
        mCommentsRecycleView =
            mRootView.findViewById(R.id.recyclerview_comment)
        // 刷新
        refreshLayout = mRootView.findViewById(R.id.refreshLayout)
        bottomBar = mRootView.findViewById(R.id.bb_bottom)
        lottieView = mRootView.findViewById(R.id.lottie_view)
        llSubscribeInfo = mRootView.findViewById(R.id.ll_subscribe_info)
        txtVideoDescription = mRootView.findViewById(R.id.tv_desc)
        tvAuthorName = mRootView.findViewById(R.id.tv_author)
        rvTuijian = mRootView.findViewById(R.id.recyclerview_about)
        layoutTuiJian = mRootView.findViewById(R.id.rl_related_content)
        layoutSpecial = mRootView.findViewById(R.id.rl_special_content)
        recyclerViewSpecial = mRootView.findViewById(R.id.recyclerview_special)
        videoPlayer = mRootView.findViewById(R.id.video_view)
        txtVideoTitle = mRootView.findViewById(R.id.tv_title)
        imgSubscribeLogo = mRootView.findViewById(R.id.iv_subscribe_logo)
        txtNoComment = mRootView.findViewById(R.id.tv_no_comment)
        viewContainer = mRootView.findViewById(R.id.empty_view)
        ivV = mRootView.findViewById(R.id.iv_v)
        tvSubscribeName = mRootView.findViewById(R.id.tv_subscribe_name)
        tvSubscribeSign = mRootView.findViewById(R.id.tv_subscribe_sign)
        tvFollow = mRootView.findViewById(R.id.follow_btn)
        layoutCommentContainer =
            mRootView.findViewById(R.id.ll_comment_container)
        layoutReward = mRootView.findViewById(R.id.rl_reward)
        rewardTV = mRootView.findViewById(R.id.tv_reward)
        layoutBaseAppreciates =
            mRootView.findViewById(R.id.base_appreciates_layout)
        llAppreciates = mRootView.findViewById(R.id.appreciates_layout)
        tvAppreciates = mRootView.findViewById(R.id.appreciates_tv)
        tvShareTxt = mRootView.findViewById(R.id.iv_audio_detail_share)
        tvGoComment = mRootView.findViewById(R.id.left_btn)
        imgDetailSubscribeBack = mRootView.findViewById(R.id.left_btn)
        mCollect = mRootView.findViewById(R.id.follow_btn)
        shareContainer = mRootView.findViewById(R.id.iv_subscribe_logo)
        rewardTV = mRootView.findViewById(R.id.tv_reward)
        tvShareTxt = mRootView.findViewById(R.id.iv_audio_detail_share)
        mRewardButton = mRootView.findViewById(R.id.reward_ring)
        mScrollView = mRootView.findViewById(R.id.scrollView)
        // All five listeners lead to onViewClicked, which branches on the view id; the tv_reward
        // branch there is empty.
        tvGoComment.setOnClickListener{onViewClicked(it)}
        rewardTV.setOnClickListener{ onViewClicked(it)}
        mCollect.setOnClickListener{onViewClicked(it)}
        shareContainer.setOnClickListener{onViewClicked(it)}
        tvShareTxt.setOnClickListener{onViewClicked(it)}

        // 绑定intent
        ARouter.getInstance().inject(this)
        // Decides when the player is built: now, if the routed bean has a playUrl, or later in
        // handleContentDetail, with the empty layout showing loading meanwhile.
        bHasPlayUrl =
            null != mediaBean && !TextUtils.isEmpty(mediaBean?.playUrl)

        if (bHasPlayUrl) {
            initVideoPlayer()
        } else {
            viewContainer.setErrorType(EmptyLayout.NETWORK_LOADING)
        }

        // Without a bean the rest of setup is skipped: no adapters, presenters, listeners or
        // requests. onNewIntent and onDestroy check mCommentPresenter with isInitialized before
        // destroying it.
        if (null == mediaBean) {
            return
        }

        // 初始化适配器
        initAdapter()
        // The new presenter is not stored here; only setPresenter assigns mPresenter. It must be
        // set before loadVideoDetail uses it on the next call.
        MediaContentDetailPresenter(mContext, this)
        // 视频详情
        loadVideoDetail()
        // 专题信息
        bindSubjectInfo(
            mediaBean?.longTitle,
            mediaBean?.description,
            mediaBean?.mediaHeadImg,
            mediaBean?.mediaName,
            mediaBean?.publishTime
        )
        // The comment block hides only when commenting is off (isComment 0) and the content is
        // shielded (isShield 1). For example, isComment 0 with isShield 0 still shows it.
        layoutCommentContainer.visibility =
            if (!(mediaBean?.getIsComment() == 0 && 1 == mediaBean?.getIsShield())) View.VISIBLE else View.GONE

        // 设置播放按钮位置
        videoPlayer.setPlayBtnSupportPos(
            listOf(1, 2)
        )

        // Tapping the loading or error layout resets paging to page 1 and requests the detail
        // again; success then reloads the comments.
        viewContainer.setOnLayoutClickListener { view ->
            // 错误按钮
            mPageNum = 1
            loadVideoDetail()
        }

        // 底部点赞和收藏
        showBottomBar(
            mediaBean!!.isCollect,
            mediaBean!!.praiseCount,
            mediaBean!!.isPraise,
            mediaBean!!.openPraise,
            mediaBean!!.getIsShield(),
            mediaBean!!.getIsComment()
        )

        // 设置底部栏监听器
        bottomBar.setBottomClickListener(object : BottomBar.OnBottomClickListener {
            //点赞
            override fun onPraise( isCancel: Int) {
                // isCancel passes straight through; 1 cancels an existing praise, and any other
                // value adds one.
                addOrRemovePraise(isCancel)
            }

            //评论详情
            override fun onComment() {
                if(mediaBean == null){
                    return
                }
                gotoCommentDetail()
            }

            //评论
            override fun onSendComment(content: String?) {
                // A send from the bottom bar is always a top-level comment. Clearing isReply makes
                // addComment ignore the empty ids.
                isReply = false
                addComment(
                    "",
                    content, ""
                )
            }

            //分享
            override fun onShare() {
                if (mediaBean != null) {
                    handleShare()
                }
            }

            override fun onCollect(isCancel: Int) {
                val addCollectParams = MediaAddCollectParams()
                addCollectParams.userId = LoginManager.getInstance().getUserId()
                addCollectParams.contentId = mediaBean!!.id
                addCollectParams.mediaId = mediaBean!!.mediaId
                // isCancel 0 adds a collection and records a collect event; any other value
                // deletes it. The statistic below is sent along with the request, before any
                // server answer.
                if (isCancel == 0) {
                    //收藏打点
                    PageStatistics.trackCollect(buildPageInfo())
                    mPresenter.mediaAddCollect(
                        addCollectParams
                    )
                } else {
                    mPresenter.mediaDelCollect(
                        addCollectParams
                    )
                }

                if (null != mediaBean) {
                    if (isCancel == 0) {
                        AppStatisticUtils.getInstance()
                            .onCollect(StatisticsDataUtils.assembleData(mediaBean))
                    } else {
                        AppStatisticUtils.getInstance()
                            .onCancelCollect(StatisticsDataUtils.assembleData(mediaBean))
                    }
                }
            }

            override fun onExtra() {
            }
        })

        // 设置刷新监听器
        refreshLayout.setOnRefreshLoadMoreListener(this)

        // With integral on, the reward task reports the read statistic instead of
        // handleContentDetail. A task with positive limitValue starts the countdown ring and
        // reports onRead when the ring finishes. Any other result reports onRead at once.
        if (
            FunctionSwitchUtils.isIntegralEnabled()
        ) {
            if (mediaBean != null) {
                IntegralFactory.getTaskData(
                    this,
                    mediaBean!!.id,
                    "read"
                ) { data ->
                    if (data != null && data.limitValue > 0) {
                        mRewardButton.visibility = View.VISIBLE
                        // The ring label is built with %d from the task's integral value.
                        mRewardButton.start(data.limitValue,
                            String.format("奖励+%d", data.integral)
                        ) {
                            mRewardButton.visibility = View.GONE
                            AppStatisticUtils.getInstance().onRead(
                                this,
                                this,
                                StatisticsDataUtils.assembleData(mediaBean)
                            )
                        }
                    } else {
                        AppStatisticUtils.getInstance().onRead(
                            this,
                            this,
                            StatisticsDataUtils.assembleData(mediaBean)
                        )
                    }
                    null
                }
            }
        }
    }

    /**
     * Sends the praise request and its statistics together; the bean and bottom bar change only in
     * handleAddPraise or handleDelPraise. For example, isCancel 0 gives cancelPraise false, plays
     * the Lottie animation and calls trackPraise(true, ...).
     */
    private fun addOrRemovePraise(isCancel: Int) {
        val cancelPraise = isCancel == 1
        //调取点赞接口
        val params = AddPraiseParams()
        params.contentId = mediaBean!!.id
        params.userId = LoginManager.getInstance().getUserId()
        //取消点赞
        if (cancelPraise) {
            mPresenter.mediaDelPraise(
                params
            )
            //终端统计 视频取消点赞
            AppStatisticUtils.getInstance()
                .onCancelPraise(StatisticsDataUtils.assembleData(mediaBean))
        }
        //点赞
        else {
            mPresenter.mediaAddPraise(
                params
            )
            lottieView.visibility = View.VISIBLE
            lottieView.playAnimation()
            //终端统计 视频点赞
            if (null != mediaBean) {
                AppStatisticUtils.getInstance()
                    .onPraise(StatisticsDataUtils.assembleData(mediaBean))
            }
        }
        //打点
        PageStatistics.trackPraise(
            !cancelPraise,
            buildPageInfo()
        )
    }

    /**
     * Configures the player for mediaBean, which must be non-null. The play tag it sets is the
     * class name, which onPause, onResume and onDestroy compare before using the shared
     * VideoPlayerManager.
     */
    fun initVideoPlayer() {
        // 绑定上面的控件
        ViewRatioHelper.getInstance().resizeVideoView(mContext, videoPlayer, 1, "16:9", 0f)
        ViewRatioHelper.getInstance().resizeImageView(
            mContext,
            videoPlayer.getmCoverImage(),
            1,
            "16:9",
            0
        )
        videoPlayer.setThumbPlay(true)
        videoPlayer.setPlayTag(getClassTag())
        videoPlayer.setShowSmall(true)
        videoPlayer.loadCoverImage(
            mediaBean!!.coverImg_s,
            R.drawable.vc_default_image_2_1
        )
        videoPlayer.setContentId(mediaBean!!.id)
        videoPlayer.setContentTitle(mediaBean!!.title)
        videoPlayer.setActivityMatchUrl(mediaBean!!.moVideoPath)
        videoPlayer.setUpLazy(mediaBean!!.playUrl, true, null, null, null)
        videoPlayer.backButton.visibility = View.GONE
        videoPlayer.shareImg.visibility = View.GONE
        videoPlayer.fullscreenButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                videoPlayer.shareImg.visibility = View.GONE
                videoPlayer.startWindowFullscreen(
                    mContext,
                    false,
                    true
                )
            }
        })

        videoPlayer.setAutoFullWithSize(true)
        videoPlayer.setShowPauseCover(true)
        videoPlayer.setReleaseWhenLossAudio(false)
        videoPlayer.setShowFullAnimation(false)
        videoPlayer.setIsTouchWiget(true)
        videoPlayer.setVideoAllCallBack(object : SimpleVideoCallback() {
            // When playback ends, the player leaves fullscreen first if it is fullscreen, then
            // every video is released.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen()
                }
                VideoPlayerManager.releaseAllVideos()
            }

            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
                // Only the first preparation in this activity reports onVideoPlay; later replays
                // do not.
                if (!isPlayed) {
                    if (null != mediaBean) {
                        isPlayed = true
                        //终端统计 视频播放
                        AppStatisticUtils.getInstance()
                            .onVideoPlay(StatisticsDataUtils.assembleData(mediaBean))
                    }
                }
            }
        })
        videoPlayer.getmIvShowSmall().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without overlay permission the click does nothing. With it, a 224 by 126 dp
                // window (16:9) is placed flush with the right edge, its top 226 dp above the
                // screen bottom and so 100 dp clear of it. Then this activity finishes.
                if (FloatPermissionHelper.checkPermission(videoPlayer.context)) {
                    val floatPlayerView = FloatPlayerView(
                        AppContextUtils.getContext()
                    )
                    // the position is read before the release, which resets it
                    val position = videoPlayer.gsyVideoManager.currentPosition
                    VideoPlayerManager.releaseAllVideos()
                    floatPlayerView.bindVideo(
                        mediaBean!!.playUrl, mediaBean!!.id,
                        mediaBean!!.contentType, mediaBean!!.title,
                        position
                    )
                    FloatWindow.with(AppContextUtils.getContext()).setView(
                        floatPlayerView
                    ).setWidth(DisplayUtils.dp2px(224f))
                        .setHeight(DisplayUtils.dp2px(126f))
                        .setX(
                            DisplayUtils.getScreenWidth(AppContextUtils.getContext()) - DisplayUtils.dp2px(
                                224f
                            )
                        )
                        .setY(DisplayUtils.getScreenHeight(AppContextUtils.getContext()) - DisplayUtils.dp2px(226f))
                        .setMoveType(2).setDesktopShow(
                            false
                        ).build()
                    FloatWindow.get().show()
                    finish()
                }
            }
        })

        // 与已记录的播放内容相同时从记录位置继续播放
        if (!TextUtils.isEmpty(CoreApplication.instance().getContentId())
            && CoreApplication.instance().getContentId()
                .equals(mediaBean!!.id)
        ) {
            // This branch runs only when the recorded id is non-empty and equal to this content.
            // It destroys the floating window, then startPlayLogic begins at the position stored
            // in CoreApplication.
            FloatWindow.destroy()
            videoPlayer.setSeekOnStart(
                CoreApplication.instance().getCurrentPosition()
            )
            videoPlayer.startPlayLogic()
        }
    }

    /**
     * 详情页面-具体信息
     */
    fun bindSubjectInfo(
        mediaTitle: String?,
        mediaSubTitle: String?,
        mediaIcon: Any?,
        mediaAuthor: String?,
        mediaTime: String?
    ) {
        // initWidget passes mediaName from the routed bean, while handleContentDetail passes
        // sourceName from the server detail; mediaTime fills the sign text.
        txtVideoTitle.text = mediaTitle
        txtVideoDescription.text = mediaSubTitle
        llSubscribeInfo.visibility = View.VISIBLE
        ImageLoadUtils.loadImage(
            3,
            mContext,
            imgSubscribeLogo,
            mediaIcon,
            R.drawable.ic_circle_replace,
            R.drawable.ic_circle_replace
        )
        tvSubscribeName.text = mediaAuthor
        tvSubscribeSign.text = mediaTime
    }

    // 显示底部bb_bottom
    fun showBottomBar(
        isCollect: Int,
        praiseNum: Int,
        isPraised: Int,
        openPraise: Int,
        shieldStatus: Int,
        commentStatus: Int
    ) {
        // The comment count comes from commentTotalNum, not from a parameter, so callers must set
        // it first. handleContentDetail sets it from commentCount before calling; in initWidget it
        // still holds its earlier value.
        bottomBar.visibility = View.VISIBLE
        bottomBar.setIsCollect(isCollect)
        // 点赞
        bottomBar.setPraise(praiseNum, isPraised, openPraise)
        bottomBar.setCommentInfo(commentTotalNum, false, shieldStatus, commentStatus)
    }

    /**
     * Replaces mediaBean with the server detail, so every later read uses the server's fields.
     * Load-more is enabled only while the comment block is visible.
     */
    override fun handleContentDetail(it: MediaBean) {
        viewContainer.setErrorType(EmptyLayout.HIDE_LAYOUT)
        mediaBean = it
        refreshLayout.setEnableLoadMore(
            layoutCommentContainer.visibility == View.VISIBLE
        )

        //打点
        PageStatistics.trackPageView(buildPageInfo())

        //终端统计 文章阅读
        AppStatisticUtils.getInstance()
            .onDetailEnter(mediaBean?.id)
        //终端统计 文章详情 (with integral on, the read task in initWidget reports it)
        if (FunctionSwitchUtils.isReadStatisticEnabled() && !FunctionSwitchUtils.isIntegralEnabled()) {
            AppStatisticUtils.getInstance().onRead(
                this,
                this,
                StatisticsDataUtils.assembleData(mediaBean)
            )
        }
        // Seeds the comment total before showBottomBar reads it.
        commentTotalNum = mediaBean!!.commentCount
        if (mediaBean?.isVipAuthentication == 1) {
            ivV.visibility = View.VISIBLE
        } else {
            ivV.visibility = View.GONE
        }

        // The follow button is hidden for the user's own media and wherever fromSameSite is false.
        // Otherwise it shows followed when isSubScribe is 1.
        if (!LoginManager.getInstance().isOwnMedia(it.mediaId)) {
            tvFollow.visibility = if (it.fromSameSite()) View.VISIBLE else View.GONE
            tvFollow.setFollowed(mediaBean?.isSubScribe == 1)
        } else {
            tvFollow.visibility = View.GONE
        }
        showBottomBar(
            mediaBean!!.isCollect,
            mediaBean!!.praiseCount,
            mediaBean!!.isPraise,
            mediaBean!!.openPraise,
            mediaBean!!.getIsShield(),
            mediaBean!!.getIsComment()
        )

        bindSubjectInfo(
            mediaBean?.longTitle,
            mediaBean?.description,
            mediaBean?.mediaHeadImg,
            mediaBean?.sourceName,
            mediaBean?.publishTime
        )
        //进入页面时没有播放地址，在此初始化播放器
        if (!bHasPlayUrl) {
            initVideoPlayer()
        }

        //相关阅读
        if (it.relatedContentList == null || it.relatedContentList.isEmpty()) {
            //隐藏
            rvTuijian.visibility = View.GONE
            // Even with no related content, the comment block's visibility is applied again 100 ms
            // later with the same isComment/isShield rule; showRelatedContent does the same in the
            // other branch.
            layoutTuiJian.visibility = View.GONE
            layoutCommentContainer.postDelayed({
                val bean = mediaBean
                if (bean != null) {
                    if (bean.getIsComment() == 0 && 1 == bean.getIsShield()) {
                        layoutCommentContainer.visibility = View.GONE
                    } else {
                        layoutCommentContainer.visibility = View.VISIBLE
                    }
                }
            }, 100)

        } else {
            showRelatedContent(it.relatedContentList)
        }

        //专题
        showSpecialContent(it.relatedTopicList)

        //获取评论
        loadComments()

        //是否奖励
        if (it.isReward == 0 || AppThemeInstance.getInstance().getRewardSwitch() == 0) {
            // The reward area needs both the content's isReward and the app reward switch to be
            // non-zero; either one at 0 hides it.
            layoutReward.visibility = View.GONE
        } else {
            layoutReward.visibility = View.VISIBLE
        }
        //加入阅读记录
        ReadHistoryHelper.addRecord(
            NewsItemBean(mediaBean!!.id, mediaBean!!.contentType)
        )
    }

    private fun gotoCommentDetail() {
        // Opens the full comment screen with the current bean and total, using buildDetailPageInfo
        // rather than buildPageInfo.
        val actionBean = CommentActionBean()
        actionBean.mediaBean = mediaBean
        actionBean.commentTotal = commentTotalNum
        NewsRouter.openCommentDetail(
            actionBean,
            mActivity,
            buildDetailPageInfo()
        )
    }

    /**
     * The full class name, for example
     * "com.dravator.basic.subscribe.activity.MediaVideoDetailActivity".
     */
    fun getClassTag(): String {
        return javaClass.name
    }

    /**
     * Called from handleContentDetail and handleRelatedContent. A null or empty list hides both
     * the header layout and the list.
     */
    fun showRelatedContent(list: List<NewsItemBean>?) {
        //相关文章
        if (list != null && list.isNotEmpty()) {
            layoutTuiJian.visibility = View.VISIBLE
            rvTuijian.visibility = View.VISIBLE
            relatedNewsList.setList(true, list)
        } else {
            layoutTuiJian.visibility = View.GONE
            rvTuijian.visibility = View.GONE
        }

        // The bean is read again when the delayed runnable runs, so a detail that arrives in
        // between decides the result.
        layoutCommentContainer.postDelayed({
            val bean = mediaBean
            if (bean != null) {
                if (bean.getIsComment() == 0 && 1 == bean.getIsShield()) {
                    layoutCommentContainer.visibility = View.GONE
                } else {
                    layoutCommentContainer.visibility = View.VISIBLE
                }
            }
        }, 100)
    }

    /**
     * Removing relatedDivider before adding it keeps recyclerViewSpecial from holding the same
     * decoration twice on repeated calls.
     */
    fun showSpecialContent(relatedTopicList: List<NewsItemBean>?) {
        if (relatedTopicList == null || relatedTopicList.isEmpty()) {
            //隐藏
            layoutSpecial.visibility = View.GONE
        } else {
            layoutSpecial.visibility = View.VISIBLE
            recyclerViewSpecial.adapter = subscribeAdapterWrapper
            recyclerViewSpecial.removeItemDecoration(relatedDivider)
            recyclerViewSpecial.addItemDecoration(relatedDivider)
            recyclerViewSpecial.setNoMore(true)
            recyclerViewSpecial.setPullRefreshEnabled(false)
            recyclerViewSpecial.layoutManager = LinearLayoutManager(this)
        }
        // The adapter receives the list even when it is null or empty and the section is hidden.
        subscribeNewList.setList(true, relatedTopicList)
    }

    private fun showCommentMenu(comment: MNewsCommentResponse) {
        val content = comment.getContent()
        // The menu gets the comment text, and its action callback opens the delete confirmation
        // for this comment.
        val sheet = CommentMenuDialog(content) {
            showDeleteCommentDialog(comment)
        }
        sheet.showDialog(supportFragmentManager)
    }

    fun showDeleteCommentDialog(comment: MNewsCommentResponse) {
        // The right button confirms through DeleteCommentCallback, which calls
        // mCommentPresenter.deleteComment with the comment's id and level; the left button does
        // nothing.
        CommonDialog.Builder(this)
            .setMessage(R.string.delete_comment_tips)
            .setMessageColor(R.color.black)
            .setMessagePadding(
                SizeUtils.dp2px(15f),
                SizeUtils.dp2px(25f),
                SizeUtils.dp2px(15f),
                SizeUtils.dp2px(25f)
            )
            .setLeftColor(
                R.color.color_ios_blue
            )
            .setRightColor(
                R.color.color_ios_blue
            )
            .setLeftText(R.string.cancel_delete_comment)
            .setRightText(R.string.string_delete)
            .setOnDialogClickListener(DeleteCommentCallback(this, comment))
            .create().showDialog()
    }

    private fun onViewClicked(view: View) {
        // Branches on the view id, because several fields share one view.
        val id = view.id
        if (id == R.id.left_btn) {
            onBackPressed()
        } else if (id == R.id.follow_btn) {
            // Rapid repeated taps are dropped. isSubScribe flips locally before the request
            // returns, and handleFollowMedia or handleDelMedia sets it again on success.
            if (NewsRouter.isFastClick()) {
                return
            }
            if (mediaBean == null) {
                return
            }
            val params = FollowMediaParams()
            params.mediaId = mediaBean?.mediaId
            params.userId = LoginManager.getInstance().getUserId()
            if (mediaBean?.isSubScribe == 0) {
                mPresenter.requestFollowMedia(params)
                mediaBean!!.setIsSubScribe(1)
            } else {
                mediaBean!!.setIsSubScribe(0)
                mPresenter.requestDelMedia(params)
            }
            // Read after the flip, so the first argument is true for an unfollow: isSubScribe
            // going from 0 to 1 passes false, and from 1 to 0 passes true.
            PageStatistics.trackFollow(
                mediaBean?.isSubScribe == 0,
                1,
                mediaBean?.mediaId
            )
        } else if (id == R.id.iv_subscribe_logo) {
            NewsRouter.openMediaHome(
                mediaBean!!.mediaId,
                mediaBean!!.sourceType
            )
        } else if (id == R.id.tv_reward) {
        } else if (id == R.id.iv_audio_detail_share) {
            if (mediaBean != null) {
                handleShare()
            }
        }
    }

    fun handleShare() {
        // ShareInfo is built from the current bean, so after handleContentDetail it uses the
        // server's fields.
        val shareInfo = ShareInfo.getShareInfo(mediaBean)
        ShareHelper.getInstance().share(
            this,
            shareInfo,
            false
        )
    }

    /**
     * Runs on the main thread. It acts only when the event's mediaId matches this bean and
     * isTopActivity() is false. It then reads the local follow table, where a stored row means
     * followed.
     */
    @Subscriber(threadMode = ThreadMode.MAIN)
    fun MediaFollowHandle(event: MediaFollowEvent) {
        val bean = mediaBean
        if (bean != null && TextUtils.equals(bean.mediaId, event.mediaId) && !isTopActivity()) {
            val followMediaDao = AppDataBase.getInstance(mContext).followMediaDao()
            tvFollow.setFollowed(followMediaDao.queryByMediaId(event.mediaId) != null)
        }
    }

    // 评论详情页删除评论后同步列表
    @Subscriber(threadMode = ThreadMode.MAIN)
    fun handleDelComment(event: DeleteCommentEvent?) {
        if (event == null) {
            return
        }
        val commentId = event.commentId
        if (TextUtils.isEmpty(commentId)) {
            return
        }
        // With an empty list nothing happens. A level 1 event removes the matching top-level
        // comment locally; any other level reloads page 1 after 500 ms.
        if (mCommentAdapter.dataList != null && !mCommentAdapter.dataList.isEmpty()) {
            if (event.level == 1) {
                var index = 0
                var childNum: Int
                // Linear search; if nothing matches, index becomes -1 and childNum 0, and nothing
                // changes.
                while (true) {
                    if (index >= mCommentAdapter.dataList.size) {
                        index = -1
                        childNum = 0
                        break
                    }
                    val comment = mCommentAdapter.getItem(index) as MNewsCommentResponse
                    if (TextUtils.equals(comment.id, commentId)) {
                        childNum = comment.childNum
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    mCommentAdapter.removeItem(index)
                    if (mCommentAdapter.dataList.isEmpty()) {
                        txtNoComment.visibility = View.VISIBLE
                        mCommentsRecycleView.visibility = View.GONE
                    }
                    // A top-level deletion also subtracts its replies. For example, a total of 10
                    // minus a comment with 3 replies gives 10 - 1 - 3 = 6.
                    commentTotalNum = commentTotalNum - 1 - childNum
                    bottomBar.setCommentNum(commentTotalNum)
                }
                return
            }
            refreshLayout.postDelayed({ refreshComment() }, 500)
        }
    }

    /**
     * A new intent rebinds the whole page through initWidget, which injects the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The old comment presenter is destroyed first, because initWidget reaches initAdapter,
        // which creates a new one.
        if (::mCommentPresenter.isInitialized) mCommentPresenter.destroy()
        initWidget()
    }

    override fun onResume() {
        super.onResume()
        // The shared player resumes only if onPause found it playing and it still carries this
        // class's tag; a video started elsewhere is left alone.
        if (paused && VideoPlayerManager.instance().getPlayTag().equals(getClassTag())) {
            VideoPlayerManager.onResume()
        }

        if (mediaBean != null) {

            //app统计-浮层信息
            val articleData = ArticleInfo()
            articleData.setId(mediaBean?.id)
            articleData.setTitle(mediaBean?.title)
            articleData.setUrl(mediaBean?.url)
            articleData.setPublishTime(mediaBean?.publishTime)
            articleData.setChannelId(mediaBean?.channelId)
            articleData.setCoverUrl(mediaBean?.coverImg_s)

            PageTracker.getInstance().setPageName("NewsView")
            PageTracker.getInstance().onPageResume(articleData)
            //终端统计-继续阅读
            AppStatisticUtils.getInstance()
                .onDetailResume(StatisticsDataUtils.assembleData(mediaBean))
        }
        // The reward ring resumes only while visible, mirroring onPause.
        if (mRewardButton.visibility == View.VISIBLE) {
            mRewardButton.resume()
        }
    }

    // 该方法用于处理暂停事件
    override fun onPause() {
        super.onPause()
        val instance = VideoPlayerManager.instance()
        // paused records whether anything was playing at pause time, and onResume relies on it.
        // The player itself pauses only when its tag matches this class.
        paused = instance.isPlaying()
        if (paused && instance.getPlayTag()
                .equals(getClassTag())
        ) {
            VideoPlayerManager.onPause()
        }

        //终端统计
        if (null != mediaBean) {
            AppStatisticUtils.getInstance().onDetailPause(
                enterTime,
                StatisticsDataUtils.assembleData(mediaBean)
            )


            //app统计-浮层信息
            val articleData = ArticleInfo()
            articleData.setId(mediaBean?.id)
            articleData.setTitle(mediaBean?.title)
            articleData.setUrl(mediaBean?.url)
            articleData.setPublishTime(mediaBean?.publishTime)
            articleData.setChannelId(mediaBean?.channelId)
            articleData.setCoverUrl(mediaBean?.coverImg_s)
            PageTracker.getInstance().onPagePause(articleData)
        }

        if (mRewardButton.visibility == View.VISIBLE) {
            mRewardButton.pause()
        }
    }

    // 该方法用于处理刷新事件
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 刷新列表
        mPageNum = 1
        // A refresh starts again at page 1 and then follows the same path as load-more.
        loadComments()
    }

    // 该方法用于处理加载更多事件
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the current mPageNum, which the previous handleMComments already advanced.
        loadComments()
    }

    override fun onBackPressed() {
        // When backFromWindowFull returns true, it has consumed the back press and the activity
        // stays open.
        if (VideoPlayerManager.backFromWindowFull(this)) {
            return
        }
        // Otherwise playback is released and the exit is tracked before the normal back handling.
        VideoPlayerManager.releaseAllVideos()
        //打点
        PageStatistics.trackPageExit(
            buildPageInfo(),
            1.0,
            enterTime
        )
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        if(null != mediaBean) {
            //终端统计-离开详情
            AppStatisticUtils.getInstance()
                .onDetailExit(mediaBean?.id)
        }

        if (::mCommentPresenter.isInitialized) {
            mCommentPresenter.destroy()
        }

        // 销毁视频
        if (VideoPlayerManager.instance().getPlayTag().equals(getClassTag())) {
            // Videos are released only while the shared player carries this class's tag, so a
            // player owned by another tag is not touched.
            VideoPlayerManager.releaseAllVideos()
        }

        // The reward ring is released only while visible.
        if(mRewardButton.visibility == View.VISIBLE) {
            mRewardButton.release()
        }
    }

    fun format(number: Double): String {
        // One decimal place in the default locale; for example, 3.14159 gives "3.1".
        return String.format("%.1f", number)
    }

    private fun showReplyDialog(replyUser: String?, commentId: String?, mainCId: String?) {
        // Send passes the typed text to addComment with the ids captured here; the caller has
        // already set isReply to true.
        val dialog = CommentInputDialog(mContext, replyUser)
        dialog.setOnSendListener { view, content ->
            addComment(commentId, content, mainCId)
        }
        dialog.show()
    }

    // 该方法用于处理页面返回结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 如果请求码为 10001 并且结果码为 10002
        if (10001 == requestCode && 10002 == resultCode && data != null) {
            // 获取评论实体类
            val actionBean =
                data.getParcelableExtra<CommentActionBean>("comment_article")
                    ?: return
            // Runs only for the matching request and result codes with data. The returned total
            // replaces commentTotalNum and the bean's count; if a comment also comes back, the
            // list entries with its id take its replies, reply count and praise state.
            commentTotalNum = actionBean.commentTotal
            mediaBean!!.setCommentCount(commentTotalNum)
            bottomBar.setCommentNum(commentTotalNum)
            // 获取评论实体类中的对象
            val commentAction =
                actionBean.mNewsCommentResponse ?: return

            // Every entry with a matching id is updated and redrawn; an empty list skips the scan.
            if (mCommentAdapter.dataList.size > 0) {
                // 遍历评论实体类中的列表
                for (i in mCommentAdapter.dataList.indices) {
                    val comment = mCommentAdapter.dataList[i]
                    as MNewsCommentResponse
                    if (TextUtils.equals(
                            comment.id,
                            commentAction.id
                        )
                    ) {
                        // 设置评论实体类中的列表、子评论数、点赞状态、点赞数
                        comment.list = commentAction.list
                        comment.childNum = commentAction.childNum
                        comment.isPraise = commentAction.isPraise
                        comment.praiseNum = commentAction.praiseNum
                        // 通知适配器更改
                        mCommentAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun setPresenter(presenter: MediaContentDetailWrapper.Presenter) {
        // The only place mPresenter is assigned. The cast accepts only a
        // MediaContentDetailPresenter; any other presenter throws ClassCastException.
        mPresenter = presenter as MediaContentDetailPresenter
    }

    override fun handleRequestError(errorDesc: String, requestcode: Int) {
        // Stops both indicators and shows the message. Whether the adapter has any items then
        // decides between the list and the no-comment text.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        ToastUtils2.show(errorDesc)
        if (mCommentAdapter.getItemCount() > 0) {
            txtNoComment.visibility = View.GONE
            mCommentsRecycleView.setVisibility(View.VISIBLE)
        } else {
            mCommentsRecycleView.setVisibility(View.GONE)
            txtNoComment.visibility = View.VISIBLE
        }
    }

    // 该方法用于处理评论列表
    override fun handleMComments(response: MNewsCommentListResponse) {
        mediaBean?.let {
            // The adapter learns the bean's isComment state before the new rows are set.
            mCommentAdapter.setCommentState(it.getIsComment())
        }

        refreshLayout.finishLoadMore()

        // When the current page reaches the server's page count, load-more finishes and is
        // disabled. For example, with 3 pages, pages 1 and 2 keep it on and page 3 turns it off.
        // mPageNum rises by one at the end of every response, including empty ones.
        if (mPageNum >= response.getPages()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
            refreshLayout.setEnableLoadMore(false)
        }
        if (response.getList() != null && response.getList().size > 0) {
            mCommentsRecycleView.setVisibility(View.VISIBLE)
            txtNoComment.visibility = View.GONE
            // Passes whether this is page 1 together with the rows, and the refresh indicator
            // stops only for page 1.
            mCommentAdapter.setList(mPageNum == 1, response.getList())
            if (mPageNum == 1) {
                refreshLayout.finishRefresh()
            }
        } else {
            // 如果 mCommentAdapter 中的 item 数量大于 0，则显示评论列表，隐藏无评论提示
            if (mCommentAdapter.getItemCount() > 0) {
                txtNoComment.visibility = View.GONE
                mCommentsRecycleView.setVisibility(View.VISIBLE)
                // 否则，隐藏评论列表，显示无评论提示
            } else {
                mCommentsRecycleView.setVisibility(View.GONE)
                txtNoComment.visibility = View.VISIBLE
            }
        }
        // 页码加一
        mPageNum++
    }

    override fun handleMChildComments(response: MNewsCommentListResponse, parentId: String) {

    }

    override fun handleFollowMedia(response: CommonResponse) {
        // Server confirmation of a follow; it repeats the local flip from onViewClicked and
        // updates the button.
        mediaBean!!.setIsSubScribe(1)
        tvFollow.setFollowed(true)
    }

    override fun handleDelMedia(response: CommonResponse) {
        // Server confirmation of an unfollow; it clears isSubScribe and shows the button as not
        // followed.
        mediaBean!!.setIsSubScribe(0)
        tvFollow.setFollowed(false)
    }

    override fun handleArticlesTxtInfo(response: GetArticlesTxtInfoResponse?) {}

    // 该方法用于处理相关新闻列表事件
    override fun handleRelatedContent(response: NewsContentResult) {
        showRelatedContent(response.list)
    }

    // 该方法用于处理错误信息
    override fun handleError(
        isHot: Boolean,
        clsName: String,
        errorCode: Int,
        errorMsg: String
    ) {
        // 视频详情请求失败且没有播放地址时，显示加载失败
        if (clsName.equals(RequestMediaContentDetailLogic::class.java.name, ignoreCase = true)) {
            // Errors are matched by the failing logic's class name, ignoring case. A failed detail
            // request shows the error layout only when no player exists, and unlisted classes are
            // ignored.
            if (!bHasPlayUrl){
                viewContainer.setErrorType(EmptyLayout.NETWORK_ERROR)
            }
        } else if (AddCollectLogic::class.java.name.equals(clsName, ignoreCase = true)) {
            // 收藏
            ToastUtils2.show(errorMsg)
        } else if (CancelCollectLogic::class.java.name.equals(clsName, ignoreCase = true)) {
            // 取消收藏
            ToastUtils2.show(errorMsg)
        } else if (AddCommentLogic::class.java.name.equals(clsName, ignoreCase = true)) {
            //评论
            ToastUtils2.show(errorMsg)
        } else if (clsName.equals(NewsAddPraiseLogic::class.java.name, ignoreCase = true)) {
            // 点赞
            ToastUtils2.show(errorMsg)
        } else if (clsName.equals(NewsCancelPraiseLogic::class.java.name, ignoreCase = true)) {
            // 取消点赞
            ToastUtils2.show(errorMsg)
        }
    }

    // 该方法用于显示错误信息
    override fun handleErrorMsg(errorCode: Int, errorMsg: String) {
        // 显示失败信息
        ToastUtils2.show(errorMsg)
    }

    // 该方法用于处理收藏成功
    override fun handleAddCollect(response: NewsCollectBean) {
        // The bottom bar switches to collected before the null check, so it updates even without a
        // bean; the event and the statistic need the bean.
        bottomBar.setIsCollect(1)
        ToastUtils2.show(getString(R.string.coll_success))

        if(null == mediaBean){
            return
        }
        AppEventBus.getDefault().post(AddCollectionEvent(mediaBean?.id))

        AppStatisticUtils.getInstance().onCollect(
            StatisticsDataUtils.assembleData(mediaBean)
        )
    }

    // 该方法用于处理取消收藏成功
    override fun handleDelCollect(response: NewsCollectBean) {
        bottomBar.setIsCollect(0)
        ToastUtils2.show(getString(R.string.coll_cancel))
        // Posts CancelCollectionEvent with the content id for EventBus subscribers.
        AppEventBus.getDefault().post(CancelCollectionEvent(mediaBean!!.id))
    }

    // 该方法用于处理点赞成功
    override fun handleAddPraise(response: NewsPraiseBean) {
        // addPraise(true) changes the bean's praiseCount first, so the bar and the posted
        // StateEvent both carry the updated count with state 1.
        mediaBean!!.addPraise(true)
        mediaBean!!.setIsPraise(1)
        bottomBar.setPraise(mediaBean!!.praiseCount, 1, mediaBean!!.openPraise)

        AppEventBus.getDefault().post(
            StateEvent().let {
                it.setPraiseCount(mediaBean!!.praiseCount)
                it.setId(mediaBean!!.id)
                it.setPraiseState(1)
                it
            }
        )
    }

    // 该方法用于处理取消点赞成功
    override fun handleDelPraise(response: NewsPraiseBean) {
        // Same path as handleAddPraise in reverse: the count changes through addPraise(false), and
        // state 0 is posted.
        mediaBean!!.addPraise(false)
        mediaBean!!.setIsPraise(0)
        bottomBar.setPraise(mediaBean!!.praiseCount, 0, mediaBean!!.openPraise)

        AppEventBus.getDefault().post(
            StateEvent().let {
                it.setPraiseCount(mediaBean!!.praiseCount)
                it.setId( mediaBean!!.id)
                it.setPraiseState(0)
                it
            }
        )
    }

    // 该方法用于处理添加评论成功事件
    override fun addMCommentSuccess(msg: String?, response: MNewsCommentResponse) {
        // For shielded content the new comment is only toasted, not inserted. Otherwise it goes to
        // the top of the list and the keyboard closes.
        ToastUtils2.show(msg)
        //评论被屏蔽时不插入列表
        if (mediaBean!!.getIsShield() == 1) {
            return
        }

        // The list becomes visible and the no-comment text hides before the first item is
        // inserted.
        if (mCommentAdapter.dataList.isEmpty()) {
            mCommentsRecycleView.setVisibility(View.VISIBLE)
            txtNoComment.visibility = View.GONE
        }
        // 将返回的 MNewsCommentResponse 对象添加到 mCommentAdapter 中
        mCommentAdapter.addItem(0, response)
        // 更新 mCommentAdapter 中的数据
        mCommentAdapter.notifyDataSetChanged()
        setKeyboardVisible(false)
    }

    // 该方法用于处理添加评论成功事件
    override fun addMCommentSuccess(msg: String?) {
        // The variant without a comment object only shows the message.
        ToastUtils2.show(msg)
    }

    // 该方法用于处理添加评论失败事件
    override fun addMCommentFailure(errorCode: Int, errorMsg: String?) {
        ToastUtils2.show(errorMsg)
    }

    // 该方法用于处理添加子评论成功事件
    override fun addMChildCommentSuccess(
        msg: String?,
        mainCId: String,
        response: MNewsCommentResponse
    ) {
        ToastUtils2.show(msg)
        // Each reply adds one to the total, then updates the inline preview of its parent.
        commentTotalNum  = commentTotalNum + 1
        bottomBar.setCommentNum(commentTotalNum)
        // 添加子评论
        for (i in mCommentAdapter.dataList.indices) {
            val parent = mCommentAdapter.dataList[i]
            as MNewsCommentResponse
            // 遍历评论列表，判断是否为父评论
            if (TextUtils.equals(parent.id, mainCId)) {
                // 获取父评论的子评论列表
                val childList = parent.list
                // 获取父评论的子评论数量
                var childCount = parent.childNum
                // 如果子评论数量大于等于 2，则删除第二条评论
                if (childCount >= 2) {
                    // Keeps the inline preview at two replies. For example, a preview [A, B] with
                    // childNum 5 becomes [N, A] with 6; a preview [A] with childNum 1 becomes [N,
                    // A] with 2.
                    childList.removeAt(1)
                }
                // 将新评论添加到子评论列表中
                childCount += 1
                childList.add(0, response)
                // 更新父评论的子评论列表和子评论数量
                parent.list = childList
                parent.childNum = childCount
                // 通知 mCommentAdapter 更新UI
                mCommentAdapter.notifyItemChanged(i)
            }
        }
    }

    // 该方法用于处理点赞成功事件
    override fun praiseSuccess(resultType: Int, newNum: Int, recId: String) {
        // 点赞成功
        updateCommentPraise( recId, newNum, 1)
    }

    // 该方法用于处理取消点赞成功事件
    override fun delPraiseSuccess(resultType: Int, newNum: Int, recId: String) {
        // 点赞取消成功
        updateCommentPraise( recId, newNum, 0)
    }

    /**
     * Writes the new praise state and count into every comment with this id. It notifies the
     * wrapper at the position that getAdapterPosition(false, i) reports, with payload 2.
     */
    private fun updateCommentPraise(commentId: String, praiseNum: Int, praiseStatus: Int) {
        // 遍历评论列表，查找需要更新的评论状态
        var i = 0
        while (i < mCommentAdapter.dataList.size) {
            val comment = mCommentAdapter.dataList[i]
            as MNewsCommentResponse
            if (TextUtils.equals(comment.id, commentId)) {
                // 更新评论状态
                comment.isPraise = praiseStatus
                comment.praiseNum = praiseNum
                // 通知适配器评论状态已更新
                mCommentWrapperAdapter.notifyItemChanged(
                    mCommentWrapperAdapter.getAdapterPosition(false, i), 2
                )
            }
            i++
        }
    }
}
