package com.valvotra.bnpl.presentation.module.loyalty

import analyticsevents.ActionEvent
import androidx.fragment.app.viewModels
import app.loyalty2.LoyaltyPromoViewModel
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.cards.alfa.BaseWebFragment
import dagger.hilt.android.AndroidEntryPoint
import web.WebViewState

/**
 * Gap filled for nav_graph_main's `loyaltyWebFragment` (`OpenLoyaltyWeb`): the loyalty landing page of its `url`
 * argument; back leaves it.
 */
@AndroidEntryPoint(BaseWebFragment::class)
class LoyaltyWebLandingFragment : Hilt_LoyaltyWebLandingFragment() {
    override val viewModel: LoyaltyPromoViewModel by viewModels()

    override fun getWebState() = WebViewState()

    override fun getAnalyticsEvent() = ActionEvent(AnalyticsEventParameters("webview_screen"))
}
