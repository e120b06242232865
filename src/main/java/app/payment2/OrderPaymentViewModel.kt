/*
 * A Hilt view model for the order payment screens that keeps the order state in a Store, starting
 * from a default OrderDetailsViewModelState keyed by the order id from the fragment arguments.
 * Actions reach the store through dispatch, and their handlers come from OrderActions, which is
 * bound to both this model and the shared OrderDetailsViewModel. Navigation and notification work
 * go to objects borrowed from that shared model. Kotlin runs the property initializers and init
 * blocks top to bottom, so the store must stay above the first init block and above the flows that
 * read it.
 */
package app.payment2

import analytics.AnalyticsManager
import analyticsevents.ActionEvent as EventFlow
import app.cards.analytics.OptionCatalog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orderdetails.OrderDetailsFragmentArgs
import usecases.PrepareResultScreenComponentsUseCase
import app.binding.ScreenBinding
import app.chat2.ClientInfoDelegate as RepositoryDelegate
import app.clickstream.OrderHost
import app.delay.HideDelayer
import app.discount.CardFormatter
import app.events.EventQueue
import app.features.TimeoutHolder
import app.webview4.LogHelper
import app.loyalty.OrderDetails
import app.notifications3.BrandBannerType
import app.notifications3.MainActivityNotificationFilter
import app.options.DatePickerConfig
import app.options.MoveConfirmationConfig
import app.options.MoveScreenConfig
import app.options.OptionUniversalConfirmationConfig
import app.options.RestructuringConfirmationConfig
import app.options.RestructuringOptionScreen
import app.options.ScreenRegistry
import app.options.ScreenResolver
import app.options.UniversalOptionScreen
import cg.OrderDetailsResolverImpl
import app.selvirex.SelviRexChecker
import app.selvirex.ScreenType
import app.screen2.SuspendStep
import app.touch.OrderActionHandler2
import app.selectors.StateSelector
import app.updates.StateUpdate as OrderSetupCallback
import app.state2.Failure
import app.state2.Resource
import app.state2.Ready
import app.state2.Store
import app.text2.ContextTextProvider
import errors.LogicException
import app.ui.state2.ContainerConfig
import app.ui.state2.StateItem
import app.ui.util.FlowHandler
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

/**
 * secondRepositoryDelegate is a plain constructor parameter rather than a property, so only the
 * init block can use it.
 */
@HiltViewModel
class OrderPaymentViewModel @Inject constructor(
    val cardFormatter: CardFormatter,
    val orderDetailsViewModel: OrderDetailsViewModel,
    val selviRexChecker: SelviRexChecker,
    val analyticsManager: AnalyticsManager,
    val repositoryDelegate: RepositoryDelegate,
    secondRepositoryDelegate: RepositoryDelegate,
    val screenFlowHandler: PrepareResultScreenComponentsUseCase,
    val textProvider: ContextTextProvider,
    val propertiesProvider: TimeoutHolder,
) : ViewModel(),
    SuspendStep,
    OrderHost,
    StateItem,
    FlowHandler {

    companion object

    /**
     * Within this class, refreshOptions only ever resets this job to null.
     */
    var optionsJob: Job? = null

    /**
     * This is the same navigation controller the shared model holds, so both models drive one
     * navigator.
     */
    val navigator: OptionNavigator = orderDetailsViewModel.navigationController

    val source: MainActivityNotificationFilter = orderDetailsViewModel.resourceProvider

    /**
     * It starts as null and is handed to hideDelayer when that is built.
     */
    val pendingRequest: MutableStateFlow<Any?> = MutableStateFlow(null)

    val hideDelayer: HideDelayer = HideDelayer(pendingRequest, 4)

    /**
     * Only the order id comes from the saved state; orderDetails starts as Resource.None, and most
     * other fields start empty or null. The action buckets are built once here, so every dispatch
     * goes through this one OrderActions instance.
     */
    val store: Store = Store.create(
        OrderDetailsViewModelState(
            OrderDetailsFragmentArgs.fromSavedStateHandle(orderDetailsViewModel.savedStateHandle).orderId,
            Resource.None,
            emptyList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            true,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            EventQueue(),
            false,
            null,
            null,
            null,
            null,
        ),
        viewModelScope,
        OrderActions(orderDetailsViewModel, this).buckets,
    )

    /**
     * This is the first load, dispatched as soon as the store exists. It uses a different config
     * than refreshOptions and sets no loader flag.
     */
    init {
        store.dispatchAction(
            OrderLoadOptions(
                onOrderLoaded = OrderSetupCallback(23),
                config = LoadOrderConfig(false, 3),
            ),
        )
    }

    /**
     * Reads store.value once, so this flow follows the startup controller of the initial state
     * only, not one from a later state.
     */
    val events: Flow<*> = (store.value as OrderDetailsViewModelState).startupScreenController.flow

    /**
     * Emits the partner name once orderDetails is Ready, and an empty string otherwise. For
     * example, None then Ready with partner "A" then another Ready with "A" gives "" then "A",
     * because repeats are dropped.
     */
    val screenState: Flow<*> = store.map { ((it as OrderDetailsViewModelState).orderDetails as? Ready)?.let { (it.data as OrderDetails).partner.name }.orEmpty() }.distinctUntilChanged()

    /**
     * This is a cold flow, so each collector gets its own OrderEventsCollector run over the store.
     */
    val orderEvents: Flow<*> = flow<Any?>(OrderEventsCollector(store, null, this))

    /**
     * The second delegate's source is read at construction; the result is discarded.
     */
    init {
        secondRepositoryDelegate.source
    }

    /**
     * process and reduce hand the whole work to the navigator.
     */
    override suspend fun process() {
        return navigator.process()
    }

    override fun getPaymentEvents(): Flow<*> {
        return store
    }

    /**
     * The points check decides the path. Unless availability is a Failure, the options are
     * reloaded with the loader shown only when force is true. On a Failure, force is ignored and
     * the stored request options are shown again.
     */
    override fun refreshOptions(force: Boolean) {
        optionsJob = null
        val pointsState = (store.value as OrderDetailsViewModelState).loyaltyPointsOptionsAvailability
        if (pointsState !is Failure) {
            dispatch(
                OrderLoadOptions(
                    showLoader = force,
                    config = LoadOrderConfig(true, 4),
                ),
            )
            return
        }
        if ((store.value as OrderDetailsViewModelState).requestLoyaltyOptionsAvailability.isEmpty()) {
            // An empty request list is only logged; the action below is still dispatched with it.
            Timber.Forest.e("Cannot check options availability to buy by points. Request options is empty. Check logic of MP")
        }
        dispatch(
            ShowOptionsAction(
                options = (store.value as OrderDetailsViewModelState).requestLoyaltyOptionsAvailability,
            ),
        )
    }

    override fun sendOrderAnalytics() {
        // The event is sent only for a Ready order; in any other state, only a log line carrying
        // the order id is written.
        val orderState = (store.value as OrderDetailsViewModelState).orderDetails
        if (orderState is Ready) {
            val screenStatus = OptionCatalog.resolveScreenStatus(orderState.data as OrderDetails)
            analyticsManager.sendEvent(
                OptionCatalog(
                    AnalyticsEventParameters(screenStatus),
                ),
            )
        } else {
            with(LogHelper) {
                Timber.Forest.logWithContext(
                    "Cannot send analytics event",
                    context = mapOf(
                        "orderId" to (store.value as OrderDetailsViewModelState).orderId,
                    ),
                )
            }
        }
    }

    override suspend fun resume(request: BrandBannerType) {
        source.handle(request)
    }

    /**
     * This exposes the notification source's state flow directly.
     */
    override fun getFlow(): SharedFlow<*> {
        return source.stateFlow
    }

    /**
     * The selector filters the store so that the binding receives only states where the selected
     * part changed.
     */
    fun screenItems(screenId: String, onScreen: (Any?, Any?) -> Any?): ScreenBinding {
        val screenFlow = store.distinctUntilChangedBy(StateSelector(20))
        return ScreenBinding(screenFlow, this, screenId, onScreen, 2)
    }

    /**
     * The first config whose key equals id is chosen, so the switch below is really on id whenever
     * a config exists. For example, "order_move_screen" with a config gives a MoveScreenConfig;
     * "order_payment_screen" gets the fallback with or without a config; an unknown id throws.
     */
    fun buildScreenFlow(id: String, screensConfig: List<ContainerConfig>): ScreenRegistry {
        val first = screensConfig.firstOrNull { id == it.key }
        val resolver: ScreenResolver = when (first?.key) {
            "full_order_info_screen" -> {
                OrderDetailsResolverImpl(
                    first,
                )
            }

            "order_move_screen" -> {
                MoveScreenConfig(
                    first,
                )
            }

            "order_move_confirmation_screen" -> {
                MoveConfirmationConfig(
                    first,
                )
            }

            "order_date_datepicker_screen" -> {
                DatePickerConfig(
                    first,
                )
            }

            "order_universal_option_screen" -> {
                UniversalOptionScreen(
                    first,
                )
            }

            "order_universal_option_confirmation_screen" -> {
                OptionUniversalConfirmationConfig(
                    first,
                )
            }

            "order_restructuring_option_screen" -> {
                RestructuringOptionScreen(
                    first,
                )
            }

            "order_restructuring_option_confirmation_screen" -> {
                RestructuringConfirmationConfig(
                    first,
                )
            }

            else -> {
                // Payment screens have no own config and share the fallback resolver.
                when (id) {
                    "order_payment_screen", "order_no_payment_screen", "order_payment_confirmation_screen" -> {
                        ScreenRegistry.fallbackConfig
                    }

                    else -> {
                        // The message records whether any config matched, to tell a missing config
                        // apart from an unknown screen id.
                        throw LogicException(
                            "ui_properties_screen_not_found Cannot find screen config or app trying build unknown screen while creating screen resolver. screenId=${id} screenConfig not null: ${(first != null)}",
                            "",
                        )
                    }
                }
            }
        }
        // Each call makes a new handler, so every registry gets its own updater bound to this
        // model.
        val stateUpdater = OrderActionHandler2(this, 3)
        return ScreenRegistry(
            resolver,
            cardFormatter,
            textProvider,
            propertiesProvider,
            stateUpdater,
        )
    }

    /**
     * The check runs in viewModelScope, so it is cancelled when the view model is cleared, and
     * onLoaded may never be called.
     */
    fun launchPayment(orderId: Long, screenName: String, onLoaded: (OrderDetails) -> Any?) {
        viewModelScope.launch(
            EmptyCoroutineContext,
            CoroutineStart.DEFAULT,
        ) {
            checkDataLoaded(
                orderId,
                this@OrderPaymentViewModel,
                onLoaded,
                screenName,
            )
        }
    }

    /**
     * A public entry point for outside code to send actions into the same store.
     */
    fun dispatch(action: OrderAction) {
        store.dispatchAction(action)
    }

    /** For `app/orderdetails/OrderInfoResultListener` (selection type `PAYMENT`): the chosen method pays the order. */
    fun selectPaymentMethod(paymentMethodInfo: PaymentMethodInfo) = showPaymentConfirmation(paymentMethodInfo)

    /**
     * receiveAsFlow spreads the channel's commands across collectors, so each command reaches only
     * one collector.
     */
    override fun getFlow2(): Flow<*> {
        return navigator.commands.receiveAsFlow()
    }

    /**
     * The analytics event names the confirmation screen, which buildScreenFlow serves with the
     * fallback resolver.
     */
    fun showPaymentConfirmation(paymentMethodInfo: PaymentMethodInfo) {
        val action = CardPaymentOption(
            paymentMethodInfo,
            EventFlow(
                AnalyticsEventParameters("order_payment_confirmation_screen"),
            ),
        )
        store.dispatchAction(action)
    }

    override suspend fun reduce(action: List<*>) {
        return navigator.reduce(action)
    }

    /**
     * This returns at once; the screen is pushed later in viewModelScope, which is how the
     * purchase flows push their completion screen.
     */
    fun pushScreen(pushScreenId: ScreenType) {
        viewModelScope.launch(
            EmptyCoroutineContext,
            CoroutineStart.DEFAULT,
            PushScreenCoroutine(
                this,
                pushScreenId,
                null,
            ),
        )
    }
}
