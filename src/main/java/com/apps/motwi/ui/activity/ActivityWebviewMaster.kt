/*
 * Shows a web page in a WebView, picked by a slug passed in the launching intent, under a title
 * bar with back and share buttons. onCreate sets up the views and listeners, then getBundel reads
 * the "cms_slug" and "_title_of_page" extras, shows the title and a progress bar, and passes both
 * values to setData. setData maps the slug to a URL, clears cache and cookies, configures the
 * WebView and its client, and loads the URL. The client hides the progress bar a second after a
 * page finishes, and the share button sends the stored cmsSlug as plain text.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar

import com.apps.motwi.R
import com.apps.motwi.localization.MainBaseActivity
import com.apps.motwi.utility.HTML_PAGE_KEY
import com.apps.motwi.utility.HTML_PAGE_URL

class ActivityWebviewMaster :MainBaseActivity() {
    /**
     * Set only in getBundel, so it stays null when the intent has no extras, and the share button
     * then sends that null.
     */
    var cmsSlug:String?=null
    var title:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        (findViewById(R.id.back_image) as ImageView).setOnClickListener { v ->
            setResult(Activity.RESULT_OK)
            finish()
        }
        (findViewById(R.id.shareImage) as ImageView).setOnClickListener {
            val url = cmsSlug
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT,url )
            startActivity(Intent.createChooser(shareIntent, this.getString(R.string.send_to)))
        }
        // Runs after both listeners are attached, so the views exist before setData works on the
        // WebView.
        getBundel()
    }

    private fun getBundel() {
        val intentMain = intent
        val b = intentMain.extras
        if (b != null) {
            // A missing key yields an empty string, which matches no branch in setData and so
            // leads to an empty URL being loaded.
            cmsSlug = b.getString("cms_slug", "")
            title = b.getString("_title_of_page", "")

            (findViewById(R.id.txtTitle) as TextView).text = title
            (findViewById(R.id.address_looking_up) as ContentLoadingProgressBar).show()
            setData(title,cmsSlug)

        }
    }

    private fun setData(title: String?, cmsSlug: String?) {
        // Only known page URLs are loaded; any other slug yields an empty URL
        var urlDisplay :String? = ""
         // The FAQ key is the only slug translated to a different URL; every other branch loads
         // the slug itself when it equals one of the listed URLs.
         if (cmsSlug == HTML_PAGE_KEY.FAQ.toString) {
            urlDisplay = HTML_PAGE_URL.FAQ.toString
        } else if (cmsSlug == "https://links.example/:80") {
            urlDisplay = "https://links.example/:80"
        } else  if (cmsSlug == "https://links.example/terms-condition-es") {
            urlDisplay = "https://links.example/terms-condition-es"
        } else  if (cmsSlug == "https://links.example/terms-condition-en") {
            urlDisplay = "https://links.example/terms-condition-en"
        } else  if (cmsSlug == "https://links.example/terms-condition-it") {
            urlDisplay ="https://links.example/terms-condition-it"
        } else  if (cmsSlug == "https://links.example/privacy-policy-es") {
            urlDisplay = "https://links.example/privacy-policy-es"
        } else  if (cmsSlug == "https://links.example/privacy-policy-en") {
            urlDisplay = "https://links.example/privacy-policy-en"
        } else  if (cmsSlug == "https://links.example/privacy-policy-it") {
           urlDisplay = "https://links.example/privacy-policy-it"
        } else {
            urlDisplay = ""
        }
        (findViewById(R.id.webview) as WebView).clearCache(true)
        // Older Android versions need CookieSyncManager created before CookieManager is used.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()
        (findViewById(R.id.webview) as WebView).settings.setSupportMultipleWindows(true)
        (findViewById(R.id.webview) as WebView).settings.javaScriptCanOpenWindowsAutomatically = true
        (findViewById(R.id.webview) as WebView).settings.allowFileAccess = true
        (findViewById(R.id.webview) as WebView).settings.pluginState = WebSettings.PluginState.ON
        (findViewById(R.id.webview) as WebView).settings.javaScriptEnabled = true
        (findViewById(R.id.webview) as WebView).settings.builtInZoomControls = true
        (findViewById(R.id.webview) as WebView).settings.displayZoomControls = false
        (findViewById(R.id.webview) as WebView).settings.loadWithOverviewMode = true

        (findViewById(R.id.webview) as WebView).isVerticalScrollBarEnabled = true
        (findViewById(R.id.webview) as WebView).settings.useWideViewPort = true


        (findViewById(R.id.webview) as WebView).webViewClient = object : WebViewClient() {

            // Loading the link in this view and returning true keeps navigation inside this
            // WebView instead of passing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                Log.e("webview", """${url!!}<<""")
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.e("webview", """finished<<""")
                // Each finished page posts its own delayed hide, so the bar disappears 1000 ms
                // after the latest page finishes.
                android.os.Handler().postDelayed({ (findViewById(R.id.address_looking_up) as ContentLoadingProgressBar).hide() }, 1000)
            }

            // Errors are only logged, so the progress bar stays visible until some page reports
            // finished.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Log.e("webview", """$error<<""")
            }
        }
        // urlDisplay is never null at this point, so a load always starts, with an empty string
        // when no slug matched.
        urlDisplay?.let {
            (findViewById(R.id.webview) as WebView).loadUrl(it)
        }
        Log.e("webview", """$urlDisplay<<""")

    }
}
