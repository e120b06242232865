package com.valvotra.bnpl.presentation.module.loyalty

import analyticsevents.ActionEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.loyalty2.LoyaltyPromoViewModel
import app.loyalty2.StartCollectSuccessLambda
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaJsWebEventProcessor
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaWebCallbacks
import com.valvotra.bnpl.presentation.module.cards.alfa.BaseWebFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.NavigationRouter
import web.WebViewState

/**
 * For nav_graph_main's `loyaltyWebAlfaFragment` (`OpenLoyaltyWebAlfa`) and the collectors of
 * `app/loyalty2` that name it (`LoyaltyWebCollector`, `ShowAddCardSuccessLambda`, `ShowAddCardErrorLambda`): the
 * partner bank's page of the loyalty flow (its `url` argument). When the page says the card is attached, the
 * status that [LoyaltyPromoViewModel] finds opens the result screen, which returns to `returnToBackStackId`.
 */
@AndroidEntryPoint(BaseWebFragment::class)
class LoyaltyWebAlfaFragment : Hilt_LoyaltyWebAlfaFragment(), AlfaWebCallbacks {
    @Inject
    lateinit var jsWebEventProcessor: AlfaJsWebEventProcessor

    override val viewModel: LoyaltyPromoViewModel by viewModels()

    /** Whether back goes through the page's own history first (`LoyaltyWebCollector`'s second variant). */
    @JvmField
    val backState = MutableStateFlow(false)

    val fragmentArguments: Bundle? get() = arguments

    override fun getWebState() = WebViewState()

    override fun getAnalyticsEvent() = ActionEvent(AnalyticsEventParameters("webview_screen"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        jsWebEventProcessor.attachJsInterface(webView, this)
        NavigationRouter.handle(this, viewModel.useCase)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { StartCollectSuccessLambda(owner, Lifecycle.State.STARTED, viewModel.events, this@LoyaltyWebAlfaFragment).invoke() }
    }

    override fun attachCard() = viewModel.attachCard()

    /** The loyalty page only attaches a card. */
    override fun detachCard() = Unit

    override fun retry() = viewModel.attachCard()

    override fun close() {
        findNavController().popBackStack()
    }

    override fun updateState(block: (WebViewState) -> WebViewState) = Unit

    override fun onNavigateBack() {
        if (backState.value && webView.canGoBack()) webView.goBack() else super.onNavigateBack()
    }
}
