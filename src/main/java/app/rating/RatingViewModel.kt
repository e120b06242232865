/*
 * Drives the app rating screen. A store with a ConfigLoader reducer holds RateAppState, and
 * reviewDialog formats each state the store emits into uiModel, a Compose state that the screen
 * reads. Sheet events go back into the store through handleEvent. process, getFlow2 and reduce
 * pass straight to the config provider, and reviewState exposes the rating repository's
 * notifications.
 */
package app.rating

import android.content.Context
import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.cards.analytics.RatingPromptEvent
import app.core.dispatch.CardFormatter
import app.coroutines2.ActionProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import app.state2.Loading
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch
import app.state2.Store
import app.text2.ContextTextProvider
import app.ui.util.FlowHandler

class RatingViewModel(
    dependencies: RatingDependencies,
    textProvider: ContextTextProvider,
    private val analyticsManager: AnalyticsManager,
    appContext: Context,
) : LocationReceiver(),
    ActionProcessor,
    FlowHandler {
    private val configProvider = dependencies.configProvider
    private val ratingRepository = dependencies.ratingRepository
    /**
     * Starts in Loading and dispatches ConfigLoader as soon as it is built, so loading begins when
     * the view model is created.
     */
    val store =
        Store.create<RateAppState, RatingAction, RatingEvent>(
            initialState =
                RateAppState(
                    Loading.INSTANCE,
                    false,
                    null,
                    null,
                    null,
                ),
            scope = viewModelScope,
            reducer =
                ConfigLoader(
                    dependencies = dependencies,
                ),
        ).apply {
            dispatchAction(RatingAction.ConfigLoader)
        }
    val reviewDialog: CardFormatter =
        CardFormatter(
            appContext = appContext,
            textProvider = textProvider,
            eventCallback = ::handleEvent,
        )

    override suspend fun process() = configProvider.process()

    /**
     * ConfigLoader is dispatched on every call, whether or not visible is true; the prompt is also
     * tracked only when visible is true.
     */
    override fun setRatingVisible(visible: Boolean) {
        store.dispatchAction(RatingAction.ConfigLoader)
        if (visible) showRatingPrompt()
    }

    override fun showRatingPrompt() {
        analyticsManager.track(
            RatingPromptEvent(),
        )
    }

    override fun reviewState(): SharedFlow<*> = ratingRepository.notifications

    // Exposes the config provider's event queue as a flow
    override fun getFlow2(): Flow<*> = configProvider.getFlow2()

    override suspend fun reduce(list: List<*>) = configProvider.reduce(list)

    // For ReviewScreenComposables.kt (uiModel) and reviewDialog (handleEvent), which this class lacks:
    // the sheet's picks and button go to the store, and the sheet shows the store's state as reviewDialog formats it.

    private fun handleEvent(action: RatingAction) = store.dispatchAction(action)

    /**
     * Must stay below store and reviewDialog, because property initializers run in order and this
     * one reads both of them. Its first value is formatted synchronously from the store's current
     * state.
     */
    var uiModel by mutableStateOf(reviewDialog.format(store.value as RateAppState))
        private set

    init {
        // The collection runs in viewModelScope, so updates stop when the view model is cleared.
        viewModelScope.launch { store.collect { uiModel = reviewDialog.format(it as RateAppState) } }
    }
}
