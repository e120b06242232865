package com.valvotra.bnpl.presentation.module.loyalty

import analyticsevents.ActionEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.loyalty2.AlfaBannerBridge
import app.loyalty2.LoyaltyPromoViewModel2
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.cards.alfa.BaseWebFragment
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationRouter
import web.WebViewState

/**
 * For nav_graph_main's `loyaltyWebFragment` (`OpenLoyaltyWeb`): the loyalty landing page of its `url`
 * argument; its banner ([AlfaBannerBridge]) opens the partner bank's page through [LoyaltyPromoViewModel2]; back
 * leaves it.
 */
@AndroidEntryPoint(BaseWebFragment::class)
class LoyaltyWebLandingFragment : Hilt_LoyaltyWebLandingFragment() {
    @JvmField
    val viewModelDelegate = viewModels<LoyaltyPromoViewModel2>()

    override val viewModel: LoyaltyPromoViewModel2 by viewModelDelegate

    override fun getWebState() = WebViewState()

    override fun getAnalyticsEvent() = ActionEvent(AnalyticsEventParameters("webview_screen"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.addJavascriptInterface(AlfaBannerBridge(this), "mobile")
        NavigationRouter.handle(this, viewModel.router)
    }
}
