/*
 * Shows an offline QR order web page on top of BaseWebFragment, with pages supplied by the view
 * model. When the view is created, it hooks OTP listeners to the view model and its web delegate,
 * logs a screen-view event and exposes WebOfflineJsBridge to page scripts. If a "params" argument
 * is present, it builds the order URL and passes it to viewModel.loadUrl. The Compose content then
 * renders QrWebOfflineScreen from the same view model, and onDestroy reports the end of the screen
 * to it.
 */
package com.valvotra.bnpl.presentation.module.offline.presentation.view

import analytics.AnalyticsManager
import analyticsevents.ScreenShownEvent as ScreenViewEvent
import compat.getParcelableCompat
import insets.applyInsets
import observers.setupOtpListener
import offline.viewmodel.QrWebOfflineViewModel
import offline.webbridge.WebOfflineJsBridge
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams
import com.valvotra.bnpl.presentation.module.cards.alfa.BaseWebFragment
import web.WebViewState

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BaseWebFragment::class)
class QrWebOfflineFragment : Hilt_QrWebOfflineFragment() {

    override val viewModel: QrWebOfflineViewModel by viewModels()

    /**
     * The bridge is created once per fragment instance and holds a reference to this fragment.
     */
    private val javascriptBridge: WebOfflineJsBridge = WebOfflineJsBridge(this)

    override fun getWebState() = WebViewState()

    override fun pages() = viewModel.pages

    override fun getAnalyticsEvent() = screenViewEvent()

    /**
     * getAnalyticsEvent returns this event, and onViewCreated builds an identical one with the
     * same "webview_screen" parameter.
     */
    fun screenViewEvent(): ScreenViewEvent {
        return ScreenViewEvent(AnalyticsEventParameters("webview_screen"))
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Stays null when the arguments carry no "params"; otherwise it is set just before the URL is
     * loaded.
     */
    var orderParams: QrWebOfflineOrderParams? = null

    /**
     * Runs on fragment destruction, not view destruction, so the view model is notified once per
     * fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onScreenDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda returns the insets it receives unchanged.
        view.applyInsets { _, insets -> insets }
        setupOtpListener(viewModel)
        setupOtpListener(viewModel.webDelegate)
        analyticsManager.trackEvent(ScreenViewEvent(AnalyticsEventParameters("webview_screen")))
        // Page JavaScript reaches the bridge as "mobile". Registering it before loadUrl matters
        // because WebView exposes added interfaces only from the next page load onward.
        webView.addJavascriptInterface(javascriptBridge, "mobile")
        arguments?.getParcelableCompat<QrWebOfflineOrderParams>("params")?.let { params ->
            orderParams = params
            // The five query parameters are appended after any already in params.baseUrl, with
            // clientId turned into its string form.
            val uri = Uri.parse(params.baseUrl)
                .buildUpon()
                .appendQueryParameter("flow", params.flow)
                .appendQueryParameter("clientId", params.clientId.toString())
                .appendQueryParameter("orderId", params.qrWebOfflineOrderBaseParams.orderId)
                .appendQueryParameter("orderStatus", params.qrWebOfflineOrderBaseParams.orderStatus)
                .appendQueryParameter("platform", params.platform)
                .build()
                .toString()
            // For example, a baseUrl that already has "?a=1" becomes
            // "?a=1&flow=…&clientId=…&orderId=…&orderStatus=…&platform=…".
            viewModel.loadUrl(uri)
        }
        binding.compose.setContent {
            QrWebOfflineScreen(
                viewModel = viewModel
            )
        }
    }

    private companion object
}
