/*
 * Hosts a UrlFragment web page reached through the "/main/url" route and relays title bar, share
 * and comment events between that page and native code. The WebBean comes from ARouter injection,
 * or from the "web_bean" parcelable extra when injection leaves it null. A comment starts in
 * showCommentView, goes through the dialog's send listener to onCommentReply and then
 * submitComment, and ends in CommentPresenter.addComment. On success the new comment is pushed
 * back into the page through a JavaScript bridge call. pageInfo drives all statistics: page view
 * in initData, page start on resume, page report on pause and page exit on destroy.
 */
package com.dravator.basic.main.guide

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import helper.ActivityHelper
import app.recycler.NewsRouter
import app.recycler.PageStatistics
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.others.jsbridge.JsComment
import com.dravator.basic.dao.model.others.jsbridge.JsCommentParam
import com.dravator.basic.dao.model.params.news.AddCommentParams
import com.dravator.basic.dao.model.response.news.CommentBean
import com.dravator.basic.dao.model.response.news.CommentListResult
import com.dravator.basic.dao.presenter.user.AutoLoginUrlPresenter
import com.dravator.basic.dao.utils.CommentConverter
import com.dravator.basic.dao.utils.StatisticsParams
import com.dravator.basic.dao.wrapper.user.AutoLoginUrlWrapper
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.UrlFragment
import com.dravator.module_uar.bean.param.PageInfoBean
import comment.CommentPresenter
import statistics.StatisticsData
import tracker.StatisticsReporter
import dialog.CommentInputDialog as CommentDialog
import account.LoginManager

@Route(path = "/main/url")
class UrlActivity : BaseActivity<AutoLoginUrlPresenter>(),
    AutoLoginUrlWrapper.View,
    CommentPresenter.CommentView,
    CommentPresenter.CommentEntryView,
    CommentPresenter.PraiseView {
    /**
     * Injected under its own field name, while startAction sends the bean under "web_bean", so on
     * that path initData fills it from the intent extra instead.
     */
    @JvmField
    @Autowired
    var webBean: WebBean? = null

    @JvmField
    @Autowired(name = "web_url")
    var webUrl: String? = null

    @JvmField
    @Autowired
    var sourceType: String? = null

    @JvmField
    @Autowired
    var showTitleBar = false

    /**
     * Page metadata for statistics; every reporting block runs inside pageInfo?.run, so a null
     * value silently disables them all.
     */
    @JvmField
    @Autowired(name = "page_info")
    var pageInfo: PageInfoBean? = null

    /**
     * Other methods force-unwrap this field, so they rely on initData having run first.
     */
    var urlFragment: UrlFragment? = null

    var commentDialog: CommentDialog? = null


    override fun isStatusBarEnabled() = true
    override fun getLayoutId() = R.layout.activity_url
    override fun getToolbarTitle() = null


    override fun initData() {
        // Must come first so the @Autowired fields hold their values before the null checks below.
        ARouter.getInstance().inject(this)
        ActivityHelper.setSlideBack(this)
        // Runs before any comment UI exists, because submitComment force-unwraps commentPresenter.
        initPresenter()
        if (webBean == null) {
            webBean = intent.getParcelableExtra("web_bean")
            // pageInfo's pageUrl overrides originalUrl only on this fallback path, not when
            // webBean was injected.
            pageInfo?.let {
                webBean?.originalUrl = it.pageUrl
            }
        }
        webBean?.run {
            // A URL containing "isNotScreenshot=1" sets FLAG_SECURE, which blocks screenshots and
            // screen capture of the window.
            if (url.contains("isNotScreenshot=1")) window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // After recreation the fragment manager restores the fragment in contentFrame, so it is
        // reused rather than created again.
        urlFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as UrlFragment?
        if (urlFragment == null) {
            urlFragment = UrlFragment.newInstance(webBean, showTitleBar)
        }
        // The isAdded check keeps a restored fragment from being added a second time.
        if (!urlFragment!!.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentFrame, urlFragment!!)
                .commit()
        }
        // 埋点数据上报
        reportPageView()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes later intent reads see its extras. The webBean field is
        // left unchanged, so getUrl still returns the first URL.
        this.intent = intent
        val webBean = intent.getParcelableExtra<WebBean?>("web_bean")
        if (webBean != null) {
            urlFragment!!.onRefresh(webBean)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    fun getUrl(): String {
        return webBean?.url ?: ""
    }

    /**
     * Checks run in order: no login opens the login page, no bound phone opens the bind page,
     * empty text shows a toast. Only then is the comment sent. Statistics are reported as soon as
     * the request is issued, before its result arrives, and only when pageInfo exists.
     */
    fun submitComment(
        replyId: String?,
        replyName: String?,
        comment: String?,
        firstCommentId: String?,
        contentId: String?
    ) {

        if (!LoginManager.getInstance().isLogin()) {
            NewsRouter.toLogin(mContext)
        } else {
            if (!LoginManager.getInstance().hasBindPhone()) {
                // 跳转到绑定手机页面
                ARouter.getInstance().build("/me/bindPhone").navigation()
                return
            }
            if (TextUtils.isEmpty(comment)) {
                ToastUtils2.show(
                    getString(R.string.comment_empty_prompt)
                )
                return
            }
            val addCommentParams = AddCommentParams()
            addCommentParams.setTxt(comment)
            addCommentParams.setContentId(contentId)
            addCommentParams.setFirstCommentId(firstCommentId)
            addCommentParams.setReplyId(replyId)
            addCommentParams.setReplyName(replyName)
            commentPresenter!!.addComment(addCommentParams)
            pageInfo?.run {
                PageStatistics.onComment(this)
                val statisticsData = buildStatisticsBean()
                StatisticsReporter.getInstance()
                    .reportComment(statisticsData)
                val paramMap = StatisticsParams.getCommentParams(channelId, channelName, this)
                // These two keys are added on top of the shared comment parameters from
                // StatisticsParams.
                paramMap["comment_reply_id"] = replyId
                paramMap["comment_content"] = comment
                AppStatisticUtils.getInstance()
                    .onComment(this@UrlActivity, paramMap)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pageInfo?.run {
            // Exit is reported only for pages with a contentId, matching the onContentStart call
            // in reportPageView.
            if (!TextUtils.isEmpty(contentId)) {
                PageStatistics.onPageExit(this, 1.0, enterTime)
                AppStatisticUtils.getInstance().onContentEnd(contentId)
            }
        }
    }

    override fun finish() {
        webBean?.run {
            // setResult has to come before super.finish for the result to reach the caller; here
            // that happens only when type is 20.
            if (type == 20)
                setResult(Activity.RESULT_OK)
            overridePendingTransition(
                0, R.anim.activity_close
            )
        }
        super.finish()
    }

    /**
     * Copies six fields from pageInfo; when pageInfo is null the StatisticsData is returned as
     * constructed.
     */
    fun buildStatisticsBean(): StatisticsData {
        val statisticsData =
            StatisticsData()
        pageInfo?.run {
            statisticsData.setContentId(contentId)
            statisticsData.setPageTitle(pageTitle)
            statisticsData.setPageUrl(pageUrl)
            statisticsData.setSource(source)
            statisticsData.setChannelId(channelId)
            statisticsData.setCategory(category)
        }
        return statisticsData
    }

    var commentPresenter: CommentPresenter? = null
    fun initPresenter() {
        commentPresenter = CommentPresenter(mContext)
        commentPresenter!!.setCommentView(this)
        commentPresenter!!.setCommentEntryView(this)
        commentPresenter!!.setPraiseView(this)
    }

    override fun setPresenter(presenter: AutoLoginUrlWrapper.Presenter?) {
        // Narrows the wrapper interface to the concrete presenter type; a different Presenter
        // implementation throws ClassCastException.
        mPresenter = presenter as AutoLoginUrlPresenter?
    }

    override fun handleError(
        flag: Boolean,
        errorMsg: String?,
        requestType: Int,
        requestId: String?
    ) {
    }

    override fun praiseSuccess(praiseType: Int, p: Int, message: String?) {

    }

    override fun delPraiseSuccess(praiseType: Int, p: Int, message: String?) {

    }

    override fun handleNormalComments(commentListResult: CommentListResult?) {

    }

    override fun handleNormalChildComments(commentListResult: CommentListResult?) {

    }

    override fun handleErrorMsg(code: Int, message: String?) {
        ToastUtils2.show(message)
    }

    override fun addCommentSuccess(value: String?, bean: CommentBean?, contentId: String?) {
        ToastUtils2.show(value)
    }

    override fun handleRequestError(errMsg: String?, errCode: Int) {
        ToastUtils2.show(errMsg)
    }

    override fun addCommentFailure(errCode: Int, errMsg: String?) {
        ToastUtils2.show(errMsg)
    }

    /**
     * Each call creates a new dialog and replaces the stored reference. The lambda captures the
     * reply context, so a send carries the ids of the comment being answered.
     */
    override fun showCommentView(
        replyName: String?,
        replyId: String?,
        firstCommentId: String?,
        contentId: String?
    ) {
        commentDialog = CommentDialog(mActivity, replyName)
        commentDialog?.setOnSendListener { view: View?, content: String? ->
            onCommentReply(
                replyId,
                replyName,
                firstCommentId,
                contentId,
                view,
                content
            )
        }
        commentDialog?.show()
    }


    /**
     * Reorders the arguments into submitComment's order, with the typed text in third place.
     */
    fun onCommentReply(
        replyId: String?,
        replyName: String?,
        firstCommentId: String?,
        contentId: String?,
        view: View?,
        text: String?
    ) {
        submitComment(replyId, replyName, text, firstCommentId, contentId)
    }

    override fun isEventBus(): Boolean = false // no @Subscribe method: EventBus would refuse it

    fun reportPageView() {
        // onPageCreate and onPageEnter run for any non-null pageInfo. Content start and the page
        // report need a non-empty contentId.
        pageInfo?.run {
            if (!TextUtils.isEmpty(contentId)) {
                AppStatisticUtils.getInstance().onContentStart(contentId)
                val statisticsData = buildStatisticsBean()
                StatisticsReporter.getInstance().reportPage(statisticsData)
            }
            val params = StatisticsParams.getPageParams(this)
            AppStatisticUtils.getInstance().onPageCreate(this@UrlActivity, this@UrlActivity, params)
            AppStatisticUtils.getInstance()
                .onPageEnter(this@UrlActivity, this@UrlActivity, params)
        }
    }

    override fun onPause() {
        super.onPause()
        pageInfo?.run {
            if (!TextUtils.isEmpty(contentId)) {
                // Only trackable content types send a page report on pause. onPagePause is called
                // for every page that has a contentId.
                if (isTrackablePage(this))
                    StatisticsReporter.getInstance()
                        .reportPage(buildStatisticsBean())
                AppStatisticUtils.getInstance().onPagePause(enterTime, StatisticsParams.getPageParams(this))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pageInfo?.run {
            if (!TextUtils.isEmpty(contentId)) {
                if (isTrackablePage(this)) {
                    StatisticsReporter.getInstance()
                        .setPageName("NewsView")
                    StatisticsReporter.getInstance()
                        .reportPageStart(buildStatisticsBean())
                }
                AppStatisticUtils.getInstance().onPageResume(StatisticsParams.getPageParams(this))
            }
        }
    }

    fun isTrackablePage(bean: PageInfoBean): Boolean {
        val type: Int = bean.contentType
        // Only contentType 1, 6, 11 or 53 returns true; for example, contentType 2 returns false.
        return type == 1 || type == 6 || type == 11 || type == 53
    }


    override fun hideTitleBar(hide: Boolean) {
        super.hideTitleBar(hide)
        // The base handling runs first, then the fragment receives the same call.
        urlFragment?.hideTitleBar(hide)
    }

    override fun updateShareData(shareInfo: ShareInfo) {
        super.updateShareData(shareInfo)
        urlFragment?.updateShareData(shareInfo)
    }

    /**
     * Builds a CommentBean from the new comment's id and the sent params. It wraps that bean in a
     * JsComment named "newsCommentPostSuccess" and hands it to the page's bridge object.
     */
    override fun addCommentSuccess(
        value: String?,
        newCommentResult: CommentBean,
        params: AddCommentParams?
    ) {
        ToastUtils2.show(value)
        val commentBean = CommentConverter.toCommentBean(newCommentResult.id, params)
        val jsComment = JsComment("newsCommentPostSuccess", JsCommentParam(commentBean))
        // The format call yields, for example,
        // "javascript:window.xhWebJSBridge.nativeCallJS({...})", with the Gson JSON of the
        // JsComment as the argument.
        urlFragment!!.evaluateJavascript(
            String.format(
                "javascript:window.%s.nativeCallJS(%s)", "xhWebJSBridge",
                Gson().toJson(jsComment)
            )
        )
    }

    companion object {
        @JvmStatic
        fun startAction(
            activity: Activity?,
            webBean: WebBean?
        ) {
            // The bean travels as the "web_bean" extra, which initData reads through its fallback.
            ARouter.getInstance().build("/main/url")
                .withParcelable("web_bean", webBean).navigation()
        }
    }
}
