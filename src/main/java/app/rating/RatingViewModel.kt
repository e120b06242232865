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
import app.state2.Store
import app.text2.ContextTextProvider
import app.ui.util.FlowHandler
import deeplink.ActionHandler
import kotlinx.coroutines.flow.receiveAsFlow

internal class RatingViewModel(
    dependencies: RatingDependencies,
    textProvider: ContextTextProvider,
    private val analyticsManager: AnalyticsManager,
    appContext: Context,
) : LocationReceiver(),
    ActionProcessor,
    ActionHandler,
    FlowHandler {
    private val configProvider = dependencies.configProvider
    private val ratingRepository = dependencies.ratingRepository
    /**
     * Loading starts as soon as the view model is constructed, because ConfigLoader is dispatched
     * right after the store is created and before any UI subscribes.
     */
    val stateStore =
        Store.create<RateAppState, RatingAction, RatingEvent>(
            initialState =
                RateAppState(
                    Loading,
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
    /**
     * Dialog events are routed back into this view model's handleEvent.
     */
    val reviewDialog: CardFormatter =
        CardFormatter(
            appContext = appContext,
            textProvider = textProvider,
            eventCallback = ::handleEvent,
        )

    override suspend fun process(): RateAppState = configProvider.process()

    /**
     * The config reloads on every visibility change. The prompt analytics event is tracked only
     * when the rating becomes visible.
     */
    override fun setRatingVisible(visible: Boolean) {
        stateStore.dispatchAction(RatingAction.ConfigLoader)
        if (visible) showRatingPrompt()
    }

    override fun showRatingPrompt() {
        analyticsManager.track(
            RatingPromptEvent(),
        )
    }

    override suspend fun resume(event: RatingEvent): RatingAction? = ratingRepository.resume(event)

    override fun reviewState(): SharedFlow<*> = ratingRepository.state

    // Exposes the config provider's event queue as a flow
    override fun events(): Flow<*> = configProvider.eventQueue.receiveAsFlow()

    override suspend fun submitAll(list: List<Any?>) = configProvider.submitAll(list)
}
