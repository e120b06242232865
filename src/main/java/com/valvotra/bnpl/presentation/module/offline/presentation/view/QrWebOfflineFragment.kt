package com.valvotra.bnpl.presentation.module.offline.presentation.view

import analytics.AnalyticsManager
import bundles.getParcelableCompat
import events.ScreenViewEvent
import insets.applyWindowInsets
import observers.setupOtpListener
import app.shop.ShopViewModel
import offline.webbridge.QrWebOfflineScreenFunction
import offline.webbridge.WebOfflineJsBridge
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class QrWebOfflineFragment : QrWebOfflineScreenFunction() {

    override val viewModel: ShopViewModel by viewModels()

    private val javascriptBridge: WebOfflineJsBridge = WebOfflineJsBridge(this)

    override fun screenViewEvent(): ScreenViewEvent {
        return ScreenViewEvent(AnalyticsEventParameters("webview_screen"))
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    var orderParams: QrWebOfflineOrderParams? = null

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not on each view teardown, so the view model
        // outlives recreated views.
        viewModel.onScreenDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets(view) { _, insets -> insets }
        setupOtpListener(viewModel)
        setupOtpListener(viewModel.webDelegate)
        analyticsManager.trackEvent(ScreenViewEvent(AnalyticsEventParameters("webview_screen")))
        // Pages see the bridge as the JavaScript object "mobile". An interface added with
        // addJavascriptInterface is only visible after the next page load, so it is added before
        // loadUrl.
        webView().addJavascriptInterface(javascriptBridge, "mobile")
        // If the arguments or "params" are absent, no URL is loaded and orderParams stays null.
        screenArguments()?.getParcelableCompat("params", QrWebOfflineOrderParams::class.java)?.let { params ->
            orderParams = params
            // The five query parameters are appended after any already in params.url, with
            // clientId turned into its string form.
            val uri = Uri.parse(params.url)
                .buildUpon()
                .appendQueryParameter("flow", params.flow)
                .appendQueryParameter("clientId", params.clientId.toString())
                .appendQueryParameter("orderId", params.qrWebOfflineOrderBaseParams.orderId)
                .appendQueryParameter("orderStatus", params.qrWebOfflineOrderBaseParams.orderStatus)
                .appendQueryParameter("platform", params.platform)
                .build()
                .toString()
            viewModel.loadUrl(uri)
        }
        binding.composeView.setContent {
            QrWebOfflineScreen(
                viewModel = viewModel
            )
        }
    }

    private companion object
}
