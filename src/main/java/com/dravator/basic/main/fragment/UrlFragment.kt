/*
 * Hosts a WebView that loads the url of the WebBean held in the fragment's arguments, under a
 * title bar that can be hidden. Pages call into the app through PageBridge, registered under the
 * name in BRIDGE. Each bridge call is moved to the main thread and run against the hosting
 * activity when that activity is a BaseActivity. onRefresh swaps the page and writes the new bean
 * back into the arguments. webView and titleView are lateinit, so every public method needs
 * onCreateView to have run first.
 */
package com.dravator.basic.main.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.main.R
import com.google.gson.Gson
import comment.CommentPresenter

/**
 * A web page: the bean's url in a WebView under a title bar that shows the page's title.
 */
class UrlFragment : Fragment() {
    lateinit var webView: WebView
    lateinit var titleView: TextView

    /** What the page last gave to share. */
    var shareInfo: ShareInfo? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_url, container, false)
        titleView = root.findViewById(R.id.url_title)
        webView = root.findViewById(R.id.url_web_view)
        // Scripts are needed for the page to reach the bridge added below.
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing urls
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(PageBridge(), BRIDGE)
        // Every title the page reports replaces the bar's text, so it follows in-page navigation.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                titleView.text = title
            }
        }
        // The argument says whether to show the bar, while hideTitleBar wants the opposite, hence
        // the negation. A missing key reads false, so the bar is then hidden.
        hideTitleBar(!requireArguments().getBoolean(SHOW_TITLE_BAR))
        // A null bean, which newInstance allows, loads nothing.
        requireArguments().getParcelable<WebBean>(WEB_BEAN)?.let { webView.loadUrl(it.url) }
        return root
    }

    /** Loads another page; kept in the arguments so a recreated fragment shows it too. */
    fun onRefresh(webBean: WebBean) {
        requireArguments().putParcelable(WEB_BEAN, webBean)
        webView.loadUrl(webBean.url)
    }

    fun hideTitleBar(hide: Boolean) {
        titleView.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun updateShareData(shareInfo: ShareInfo) {
        this.shareInfo = shareInfo
    }

    fun evaluateJavascript(script: String) {
        webView.evaluateJavascript(script, null)
    }

    /** What the page asks of the app, as window.nativeBridge.<method>; the activity does it on the main thread. */
    inner class PageBridge {
        /**
         * Bridge calls arrive off the main thread, and onPage moves them onto it. The comment box
         * opens only when the activity implements CommentEntryView; otherwise the call does
         * nothing.
         */
        @JavascriptInterface
        fun showCommentView(replyName: String?, replyId: String?, firstCommentId: String?, contentId: String?) =
            onPage { (it as? CommentPresenter.CommentEntryView)?.showCommentView(replyName, replyId, firstCommentId, contentId) }

        /**
         * Here it is the BaseActivity, so the activity's hideTitleBar runs, not this fragment's.
         */
        @JavascriptInterface
        fun hideTitleBar(hide: Boolean) = onPage { it.hideTitleBar(hide) }

        /** shareJson: the page's ShareInfo as JSON. */
        @JavascriptInterface
        fun updateShareData(shareJson: String) = onPage { it.updateShareData(Gson().fromJson(shareJson, ShareInfo::class.java)) }

        /**
         * activity is read before runOnUiThread and again inside it, so a fragment detached in
         * between turns the job into a no-op.
         */
        private fun onPage(job: (BaseActivity<*>) -> Unit) {
            activity?.runOnUiThread { (activity as? BaseActivity<*>)?.let(job) }
        }
    }

    /**
     * The WebView is destroyed together with the view; a later onCreateView inflates and
     * configures a new one.
     */
    override fun onDestroyView() {
        webView.destroy()
        super.onDestroyView()
    }

    companion object {
        private const val WEB_BEAN = "web_bean"
        private const val SHOW_TITLE_BAR = "show_title_bar"
        /**
         * This is the name pages use to reach PageBridge through window.
         */
        const val BRIDGE = "nativeBridge"

        @JvmStatic
        fun newInstance(webBean: WebBean?, showTitleBar: Boolean): UrlFragment {
            val fragment = UrlFragment()
            // Both values go into the arguments Bundle so a recreated fragment reads them again in
            // onCreateView.
            fragment.arguments = Bundle().apply {
                putParcelable(WEB_BEAN, webBean)
                putBoolean(SHOW_TITLE_BAR, showTitleBar)
            }
            return fragment
        }
    }
}
