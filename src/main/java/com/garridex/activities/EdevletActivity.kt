/*
 * Shows a sign-in page in a WebView under a toolbar and returns an authorization code to the
 * calling activity. initViews inflates the layout and builds the binding. onCreate then uses that
 * binding to set up the toolbar and load the authorization URL. After each page finishes loading,
 * a "code" query parameter in its URL ends the activity with that code as its result. Otherwise
 * the page's body HTML is read through JavaScript and passed to EdevletResultCallback.
 */
package com.garridex.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.PanelBinding
import com.google.android.material.appbar.MaterialToolbar

class EdevletActivity : Hilt_EdevletActivity() {

    /**
     * Set only by initViews. Reading it in onCreate before that has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PanelBinding

    override fun initViews() {
        val view = layoutInflater.inflate(2131558430, null, false)
        // id is updated before each lookup, so when one fails it still holds that missing view's
        // id and the exception below names it.
        var id = 2131362572
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
        if (toolbar != null) {
            id = 2131362644
            val webView = ViewBindings.findChildViewById<WebView>(view, id)
            if (webView != null) {
                binding = PanelBinding(view as ConstraintLayout, toolbar, webView)
                setContentView(binding.root)
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.title = "e-Devlet ile Giriş"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Needed for the evaluateJavascript call that reads the page body when no code is found.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl("https://giris.turkiye.gov.tr/OAuth2AuthorizationServer/AuthorizationController?response_type=code&scope=Kimlik-Dogrula;Ad-Soyad&redirect_uri=https://mobilws.uyap.gov.tr/portaldmz/avukat.html&client_id=YOUR_CLIENT_ID&state=1179&loginTypeIndex=1")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                // Yönlendirilen adreste "code" varsa sonuç olarak döndürülür, yoksa sayfa içeriği okunur
                val queryParameter = Uri.parse(url).getQueryParameter("code")
                // An empty value counts as absent: ?code=abc returns "abc", while ?code= falls
                // through to reading the page.
                if (!queryParameter.isNullOrEmpty()) {
                    val intent = Intent()
                    intent.putExtra("code", queryParameter)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    webView.evaluateJavascript(
                        "document.body.innerHTML;",
                        EdevletResultCallback(this@EdevletActivity)
                    )
                }
            }
        }
    }

    /**
     * Up closes the activity without calling setResult, so the caller receives RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
