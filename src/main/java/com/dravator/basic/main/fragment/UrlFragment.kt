package com.dravator.basic.main.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.main.R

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
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                titleView.text = title
            }
        }
        hideTitleBar(!requireArguments().getBoolean(SHOW_TITLE_BAR))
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

    override fun onDestroyView() {
        webView.destroy()
        super.onDestroyView()
    }

    companion object {
        private const val WEB_BEAN = "web_bean"
        private const val SHOW_TITLE_BAR = "show_title_bar"

        @JvmStatic
        fun newInstance(webBean: WebBean?, showTitleBar: Boolean): UrlFragment {
            val fragment = UrlFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(WEB_BEAN, webBean)
                putBoolean(SHOW_TITLE_BAR, showTitleBar)
            }
            return fragment
        }
    }
}
