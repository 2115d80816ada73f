/*
 * Opens a titled web view from three intent extras. start packs content, title and type into the
 * intent, and initialize reads them back. It then ties a progress bar to the page's load progress
 * and, depending on content and type, loads a URL, renders the text as HTML, or shows an error tip
 * when there is nothing to load.
 */
package com.priviro.bc_base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.priviro.bc_base.databinding.ActivityWebpageBinding
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.contract.BaseContract

/**
 * Shows a web page under a title: type 0 opens the URL given, type 1 shows content fetched from
 * the server (a URL or an HTML text).
 */
class WebViewActivity : BaseActivity<BaseContract.BasePresenter>() {

    /**
     * Cast once, on first use; it gives access to the layout's webView, progressBar and errorTips.
     */
    private val binding by lazy { rootDataBinding as ActivityWebpageBinding }

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun getLayoutResId() = R.layout.activity_webpage

    override fun initialize() {
        title = intent.getStringExtra(TITLE)
        val content = intent.getStringExtra(CONTENT)
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        if (content.isNullOrEmpty()) {
            binding.errorTips.visibility = View.VISIBLE
        } else if (intent.getIntExtra(TYPE, 0) == 0 || content.startsWith("http")) {
            webView.loadUrl(content)
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        }
    }

    /**
     * Back first walks the web view's page history, so the activity only closes once there is no
     * earlier page to return to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val CONTENT = "content"
        private const val TITLE = "title"
        private const val TYPE = "type"

        @JvmStatic
        fun start(activity: Activity, content: String?, title: String, type: Int) {
            activity.startActivity(Intent(activity, WebViewActivity::class.java)
                .putExtra(CONTENT, content).putExtra(TITLE, title).putExtra(TYPE, type))
        }
    }
}
