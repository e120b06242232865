/*
 * Holds the state of the add-card web flow. It tracks a three-step LoadStage, exposed read-only,
 * and a nullable URL whose non-null values feed the WebView. orderId and sourceFragment are read
 * from saved state. reload resets to ApiLoading and launches CardUriCoroutine again with this view
 * model. finishWithResult sends the outcome through ResultHandler, and UI events go through the
 * orderDetailsEvents channel.
 */
package com.valvotra.bnpl.presentation.module.cards

import acquiring.AcquiringUseCase as AcquiringInteractor
import acquiring.AcquiringUseCase
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.CardUriCoroutine
import cards.SelectCardResultAction
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import app.orderdetails.OrderDetailsEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import analyticsevents.ScreenShownEvent as AnalyticsEventCard
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import cards.CardsRepository
import result.ResultConfigBuilder
import app.selvirex.ScreenState
import result.showResult
import results.ResultHandler
import savedstate.getValue
import actions.ScreenActions
import analytics.AnalyticsManager
import uievents.UiEventsSource

@HiltViewModel
class AddCardViewModel @Inject constructor(
    val acquiringUseCase: AcquiringUseCase,
    val acquiringStatusUseCase: AcquiringUseCase,
    val acquiringInteractor: AcquiringInteractor,
    savedStateHandle: SavedStateHandle,
    val orderDetailsEvents: OrderDetailsEvents,
    val analyticsManager: AnalyticsManager,
    val cardsRepository: CardsRepository,
    resultConfigBuilder: ResultConfigBuilder
) : ViewModel(), ScreenActions, UiEventsSource {

    var urlLoadingJob: Job? = null

    val resultHandler = ResultHandler(
        orderDetailsEvents,
        resultConfigBuilder
    )

    // стартовый стейт - происходит загрузка урла
    val mutableLoadingState = MutableStateFlow(LoadStage.ApiLoading)

    /**
     * Read-only view so only this class moves the stage; the fragment's loading observer collects
     * it.
     */
    val loadingState: StateFlow<LoadStage> = mutableLoadingState.asStateFlow()

    /**
     * Starts null; as a StateFlow, setting the same URL twice emits only once.
     */
    val urlState = MutableStateFlow<String?>(null)

    /**
     * Collectors get nothing until a URL is set, so the WebView stays empty while the API stage
     * runs.
     */
    val urlFlow = urlState.filterNotNull()

    val orderId: String? by savedStateHandle

    val sourceFragment: String? by savedStateHandle

    suspend fun finishWithResult(screenState: ScreenState) {
        // A null orderId still goes into the bundle, as a null String under "orderId".
        val onCloseCallbackParams = OnCloseCallbackParams(
            navigateBackSteps = 1,
            dataParams = bundleOf("orderId" to orderId)
        )

        // A null sourceFragment counts as another screen: for example, null passes true with no
        // onClose, while SELECT_CARD_FRAGMENT passes false with SelectCardResultAction.
        if (sourceFragment != SELECT_CARD_FRAGMENT) {
            resultHandler.showResult(screenState, onCloseCallbackParams, true)
        } else {
            resultHandler.showResult(screenState, onCloseCallbackParams, false, onClose = SelectCardResultAction)
        }
    }

    override suspend fun flushEvents() = orderDetailsEvents.flushEvents()

    override fun reload(isApiLoadingStage: Boolean) {
        // Reset first so observers show loading before the new CardUriCoroutine runs; only an
        // API-stage reload also resends the screen analytics event.
        mutableLoadingState.value = LoadStage.ApiLoading
        if (isApiLoadingStage) {
            sendScreenEvent()
        }
        viewModelScope.launch(block = CardUriCoroutine(this))
    }

    override fun sendScreenEvent() {
        val event = AnalyticsEventCard(AnalyticsEventParameters("webview_screen_acquiring_add_card"))
        analyticsManager.trackEvent(event)
    }

    /**
     * receiveAsFlow fans out, so each event reaches only one collector even if several collect.
     */
    override fun events() = orderDetailsEvents.channel.receiveAsFlow()

    override suspend fun sendEvents(events: List<Any?>) = orderDetailsEvents.sendEvents(events)

    /**
     * Declared in flow order: the API call, then the page load, then ready.
     */
    enum class LoadStage { ApiLoading, WebLoading, Ready }

    companion object {
        /** The select-card screen's class name, as the screens pass it in `sourceFragment`. */
        const val SELECT_CARD_FRAGMENT = "com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment"
    }
}
