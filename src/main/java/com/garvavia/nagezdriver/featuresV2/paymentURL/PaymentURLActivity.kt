/*
 * Shows a payment page whose URL arrives in the launching intent inside a WebView, then reports
 * the outcome in a popup. onCreate applies the saved language, creates the progress HUD and reads
 * the URL before initWebView configures the view and loads it. The WebViewClient shows the HUD as
 * each page starts and hides it once content is drawn. A finished URL containing "paytabs-result"
 * opens a popup whose buttons both navigate back. kProgressHUD must be created before initWebView,
 * since the callbacks use it.
 */
package com.garvavia.nagezdriver.featuresV2.paymentURL

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garvavia.nagezdriver.R
import com.garvavia.nagezdriver.core.base.BaseActivity
import com.garvavia.nagezdriver.core.dialogs.AppDialogs
import com.garvavia.nagezdriver.core.layers.Common
import com.kaopiz.kprogresshud.KProgressHUD
import java.util.Locale

class PaymentURLActivity : BaseActivity() {

    /**
     * Set once in onCreate from the "PAYMENT_URL" extra; initWebView dereferences it with !!, so
     * the intent must supply it.
     */
    private var paymentUrl: String? = null
    private lateinit var paymentWebView: WebView
    override fun layoutResource(): Int = R.layout.activity_payment_url
    private lateinit var kProgressHUD: KProgressHUD
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the side effects matter here (the default locale and this activity's resources
        // configuration change); the returned context is not used.
        this.getLanguageAwareContext(this)
        kProgressHUD = Common.getDialog(this)
        paymentUrl = intent.getStringExtra("PAYMENT_URL")
        kProgressHUD.show()
        initWebView()
    }

    private fun getLanguageAwareContext(context: Context): Context {
        val languageTag = prefManger.getSettingLanguage()
        // Only "ar", in any case, pairs with EG; any other tag, such as "en", becomes en_US.
        val countryCode = if (languageTag.equals("ar", ignoreCase = true)) "EG" else "US"

        val locale = Locale(languageTag, countryCode)
        Locale.setDefault(locale)

        var config = context.resources.configuration
        config.setLocale(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(LocaleList(locale))
        }
        // Updates this activity's own resources in place, so strings loaded after this call use
        // the chosen locale.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)

        return context.createConfigurationContext(config)
    }

    private fun initWebView() {
        paymentWebView = findViewById(R.id.wv_payment_url)
        paymentWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        paymentWebView.settings.javaScriptEnabled = true
        paymentWebView.settings.loadsImagesAutomatically = true
        paymentWebView.settings.useWideViewPort = true
        paymentWebView.settings.loadWithOverviewMode = true
        paymentWebView.settings.setSupportZoom(false)
        paymentWebView.settings.domStorageEnabled = true

        // Below Lollipop there is no per-WebView third-party cookie switch, so only global cookie
        // acceptance is turned on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(paymentWebView, true)
        } else {
            CookieManager.getInstance().setAcceptCookie(true)
        }
        paymentWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                kProgressHUD.show()
                // Plain substring test on the whole URL; any URL containing "success" hides the
                // web content while the HUD stays visible.
                if (url.contains("success")) {
                    paymentWebView.visibility = View.INVISIBLE
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageCommitVisible(view: WebView?, url: String) {
                super.onPageCommitVisible(view, url)
                // Dismisses the HUD shown by onCreate or onPageStarted once the new page's first
                // frame is visible.
                kProgressHUD.dismiss()
            }

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                Log.e("Url", "" + url)
                // onPageCommitVisible is not called on these versions
                if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    kProgressHUD.dismiss()
                }
                // Only result pages open the popup; a URL containing "result=100" gets the first
                // message and any other gets the second.
                if (url.contains("paytabs-result")) {
                    AppDialogs.notificationsPopUp(
                        this@PaymentURLActivity,
                        if (url.contains("result=100")) "تم الدفع بنحاج" else "حدث خطا في الدفع",
                        null,
                        object : AppDialogs.whenActionClicked {
                            override fun onOk() {
                                onBackPressed()
                            }

                            override fun onCancel() {
                                onBackPressed()
                            }
                        }
                    )
                }
            }
        }
        // Runs after the client is set, so the first load already reaches onPageStarted and the
        // other callbacks.
        paymentWebView.loadUrl(paymentUrl!!)
    }
}
