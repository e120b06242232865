/*
 * Backs the main orders screen. A store seeded with a loading state and an action handler holds
 * the screen state, which is exposed as content and refreshing flows, while a pending-event queue
 * holds one-off screen events. Visibility changes dispatch refresh actions and log a screen-opened
 * event. Each resume either delivers one queued event or, once the queue is empty, may request
 * push permission. MainScreenLoader fills the queue, and drainPendingEvents releases events only
 * while the lifecycle is resumed.
 */
package app.orders

import analytics.AnalyticsManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analyticsevents.ScreenShownEvent as ScreenOpenedEvent
import app.events.EventQueue
import app.features.TimeoutHolder
import app.flow.StateMappingFlow
import app.flow.StateSelectorFlow
import onboarding.OnboardingStore
import app.order.OrdersLoading as EmptyOrdersState
import app.selvirex.SelviRexChecker
import app.selvirex.ScreenType
import app.result.ResultScreenPresenter
import app.screen.ScreenVisibilityListener
import app.state2.Loading
import app.state2.Store
import app.text2.ContextTextProvider
import app.ui.util.FlowHandler
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.orderdetails.api.domain.OrderType
import dagger.hilt.android.lifecycle.HiltViewModel
import deeplink.ActionHandler
import javax.inject.Inject
import androidx.navigation.ActionOnlyNavDirections
import app.navigation.OpenMainScreenAction
import app.ordercards.OrderCardClick
import app.widgets.Widget
import app.widgets.action.WidgetAction
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.Banner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent

@HiltViewModel
class MainScreenViewModel @Inject constructor(
    private val repository: SelviRexChecker,
    val screenStore: OrdersViewModel,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsManager: AnalyticsManager,
    private val userSession: ResultScreenPresenter,
    private val configProvider: ContextTextProvider,
    val screenStateStore: OnboardingStore,
    private val propertiesProvider: TimeoutHolder,
) : ViewModel(), FlowHandler by userSession, ScreenVisibilityListener, LifecycleEventObserver {

    /**
     * The store starts with client info loading and no orders. The also block launches the orders
     * refresh and the flow collection in viewModelScope, then dispatches three initial actions in
     * this order, the first being an ActionEvent that asks for no refresh.
     */
    private val screenState = Store.create(
        initialState = OrdersViewModelState(
            getClientInfoJob = null,
            clientInfo = Loading.INSTANCE,
            noCards = false,
            ordersState = EmptyOrdersState,
            ordersUiResolver = null,
            mainHeader = OrdersUiHeader(OrdersUiHeader::class.java.simpleName, "", null, null, null, null),
            refreshingJob = null,
            uiConfigJob = null,
            checkCardsJob = null,
            checkUnreadJob = null,
            errorJob = null,
            isValvotraSwitchOff = false,
        ),
        scope = viewModelScope,
        reducer = ActionHandler(userSession, 2),
    ).also { store ->
        viewModelScope.launch {
            userSession.refreshOrders()
        }
        viewModelScope.launch {
            userSession.collectOrdersFlow(store)
        }
        store.safeDispatch(
            ActionEvent(
                shouldRefresh = false,
            ),
        )
        store.safeDispatch(BannerOwner)
        store.safeDispatch(ItemProvider)
    }

    val isSuccess = MutableStateFlow(false).asStateFlow()

    // Starts with one event queued, delivered once the screen is resumed.
    val pendingEvents = EventQueue().apply { queue.add(BleScanCallback) }

    /**
     * distinctUntilChanged stops collectors from seeing a repeat when a new state maps to equal
     * content.
     */
    val content = StateMappingFlow(11, screenState, this).distinctUntilChanged()

    /**
     * Equal consecutive refreshing values are dropped, so a dispatch that leaves the flag
     * unchanged emits nothing.
     */
    val isRefreshing = StateSelectorFlow(screenState, 20).distinctUntilChanged()

    override suspend fun process() = userSession.process()

    /**
     * Runs on every visibility change, when hidden as well as when shown: both actions are
     * dispatched either way, but only becoming visible logs the screen-opened event.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        screenState.safeDispatch(
            PerformanceTracer(),
        )
        screenState.safeDispatch(
            ActionEvent(shouldRefresh = true),
        )

        if (isVisible) {
            trackScreenOpened()
        }
    }

    override fun trackScreenOpened() {
        // A missing source key gives an empty source. A key stored with a null value throws
        // instead, so navigation must either omit the argument or pass a non-null string.
        val source =
            if (savedStateHandle.contains("source")) {
                savedStateHandle.get<String>("source")
                    ?: throw IllegalArgumentException(
                        "Argument \"source\" is marked as non-null but was passed a null value",
                    )
            } else {
                ""
            }
        analyticsManager.trackEvent(
            event = ScreenOpenedEvent(
                params = AnalyticsEventParameters(
                    eventStyle = "main_screen",
                    source = source,
                ),
            ),
        )
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: LifecycleEvent,
    ) {
        // Only ON_RESUME is handled. If events are waiting, one is drained. Only when the queue is
        // empty does the push-permission path run, and it stops early when the switch-off flag is
        // set or the repository reports SelviRex disabled for ScreenType.MainScreen.
        if (event == LifecycleEvent.ON_RESUME) {
            if (pendingEvents.queue.isEmpty()) {
                val isSwitchOff =
                    (screenState.value as OrdersViewModelState)
                        .isValvotraSwitchOff
                if (isSwitchOff) {
                    Timber.w("request push permission blocked: acme switch off")
                    return
                }
                if (repository.isSelviRexEnabled(
                        screen = ScreenType.MainScreen,
                    )
                ) {
                    viewModelScope.launch {
                        // Sends ScanTimer straight to the channel, skipping the queue.
                        PushPermissionRequest(this@MainScreenViewModel).request()
                    }
                }
            } else {
                drainPendingEvents(source.lifecycle)
            }
        }
    }

    /**
     * isActive true maps to ACTIVE and false maps to COMPLETE. Widget clicks pass a null slider
     * code name.
     */
    fun openOrderDetails(id: String, sliderCodeName: String?, isActive: Boolean) {
        screenState.safeDispatch(
            OpenOrderDetails(
                orderId = id,
                orderType = when (isActive) {
                    true -> OrderType.ACTIVE
                    false -> OrderType.COMPLETE
                },
                sliderCodeName = sliderCodeName,
            ),
        )
    }

    /**
     * Example: the queue holds BleScanCallback and DateData. Each call while resumed sends only
     * the head, so DateData waits for the next ON_RESUME. Calls made while not resumed send
     * nothing and leave the queue as it is.
     */
    fun drainPendingEvents(sourceLifecycle: Lifecycle) {
        if (sourceLifecycle.currentState == Lifecycle.State.RESUMED) {
            viewModelScope.launch {
                PendingEventDrainer(this@MainScreenViewModel).drain()
            }
        }
    }

    // For OrdersScreenKt.kt, which calls these members of its view model (in no file).

    /** Loads the orders again, showing the loading state (the error screen's retry). */
    fun refresh() {
        viewModelScope.launch { userSession.ordersRepository.refreshWithLoading(showLoading = true) }
    }

    fun reportError(error: Throwable) {
        Timber.e(error, "Orders list failure")
    }

    fun sendAnalytics(event: OrdersAnalyticsEvent) {
        analyticsManager.trackEvent(event)
    }

    /** The server refused the session: sign in again. */
    fun login() {
        viewModelScope.launch { userSession.execute(ActionOnlyNavDirections(R.id.navigation_login)) }
    }

    fun openMainScreen() {
        viewModelScope.launch { userSession.execute(ActionOnlyNavDirections(R.id.make_nested_nav_graphs_navigation)) }
    }

    /** A tapped order card opens the order; the empty list's button opens the main screen. */
    fun onWidgetAction(widget: Widget, action: WidgetAction) {
        // The payload is created once per action. Order cards are matched by type and
        // OpenMainScreenAction by equality, and anything else is only logged.
        when (val payload = action.create()) {
            is OrderCardClick -> openOrderDetails(payload.orderId, null, payload.isActive)
            OpenMainScreenAction -> openMainScreen()
            else -> Timber.w("No handling for the action $payload of $widget")
        }
    }

    /** For OrdersFragment: a queued banner ([FileEntry]) opens through the store's [ShowBanner]. */
    fun showBanner(banner: Banner) = screenState.safeDispatch(ShowBanner(banner))
}
