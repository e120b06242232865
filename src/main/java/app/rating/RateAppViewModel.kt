/*
 * Drives the rate-app screen. It reads the required rate argument, builds a store seeded with a
 * loading review state and dispatches LoadData at once. systemHelper formats each store state into
 * uiModel, and a collector in viewModelScope keeps uiModel current. Order-info refresh and events
 * go to the order-info coroutine, while notification requests and state go to the main activity
 * filter. Closing the rate dialog reloads the data and can also log analytics.
 */
package app.rating

import analytics.AnalyticsManager
import analytics.events.CardsAnalyticsEvent
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.deps.RateAppDependencies
import app.filters.NotificationFilterHandler
import deeplink.ActionHandler
import app.notifications3.MainActivityNotificationFilter
import app.notifications3.NotificationRequest
import app.orderdetails.OrderInfoCoroutine
import app.rate.RatingDialogCallback
import app.state2.Loading
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch
import app.state2.Store
import app.text2.ContextTextProvider
import app.util.OrderInfoHandler
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.channels.Channel

class RateAppViewModel(
    dependencies: RateAppDependencies,
    contextTextProvider: ContextTextProvider,
    private val analyticsManager: AnalyticsManager,
    appContext: Context
) : LocationReceiver(), OrderInfoHandler, NotificationFilterHandler, RatingDialogCallback {

    /**
     * Both dependencies are cast eagerly, so a wrong type fails construction.
     */
    private val orderInfoCoroutine = dependencies.orderInfo as OrderInfoCoroutine

    private val mainActivityNotificationFilter = dependencies.notificationFilter as MainActivityNotificationFilter

    val store: Store

    val systemHelper: SystemHelper

    /**
     * This block must stay above uiModel: initializers run top to bottom, and uiModel's
     * initializer reads store and systemHelper.
     */
    init {
        val savedStateHandle = dependencies.savedStateHandle as SavedStateHandle
        // A missing key throws IllegalArgumentException with this message; a key present with a
        // null value throws on the next statement instead.
        require(savedStateHandle.contains("rate")) {
            "Required argument \"rate\" is missing and does not have an android:defaultValue"
        }
        val rate = savedStateHandle.get<Int>("rate")
            ?: throw IllegalArgumentException("Argument \"rate\" of type integer does not support null values")
        store = Store.create(
            ReviewState(Loading.INSTANCE, rate, false, null, null, null),
            viewModelScope,
            ActionHandler(dependencies, 17)
        )
        // Loading starts as soon as the view model exists, before any UI subscribes.
        store.dispatch(LoadData)
        val listener = ReviewScreenHandler(this, 1)
        systemHelper = SystemHelper().apply {
            context = appContext
            textProvider = contextTextProvider
            this.listener = listener
        }
    }

    override suspend fun refresh(): Any? {
        return orderInfoCoroutine.process()
    }

    /**
     * Reloads on every close; analytics is tracked only when logEvent is true.
     */
    override fun onRateDialogClosed(logEvent: Boolean) {
        store.dispatch(LoadData)
        if (logEvent) {
            logRateEvent()
        }
    }

    override fun logRateEvent() {
        analyticsManager.track(CardsAnalyticsEvent())
    }

    override suspend fun handle(request: NotificationRequest): Any? {
        return mainActivityNotificationFilter.handle(request)
    }

    override fun state() = mainActivityNotificationFilter.stateFlow as SharedFlow<*>

    /**
     * receiveAsFlow hands each command to just one collector, so two collectors would split the
     * commands between them.
     */
    override fun events() = (orderInfoCoroutine.commands as Channel<*>).receiveAsFlow()

    override suspend fun sendEvents(list: List<*>): Any? {
        return orderInfoCoroutine.reduce(list)
    }

    // For ReviewScreenComposables.kt (uiModel), which this class lacks: the sheet shows the store's
    // state as systemHelper formats it.
    var uiModel by mutableStateOf(systemHelper.format(store.value as ReviewState))
        private set

    init {
        // Runs until viewModelScope is cancelled; each emitted state replaces uiModel, starting
        // from the initial value formatted above.
        viewModelScope.launch { store.collect { uiModel = systemHelper.format(it as ReviewState) } }
    }

    companion object
}
