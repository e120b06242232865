/*
 * Backs the payment method selection screen: the chosen method lives in selectedCardFlow, seeded
 * from the navigation args in saved state, and the screen's load result lives in uiStateFlow. The
 * helper lambdas in this package take the view model and write into these flows: LoadCardsLambda
 * fills uiStateFlow, SelectPaymentMethodLambda sets the selection and ShowErrorResultLambda
 * navigates through resultNavigator. Notification, event, reduce and process calls are handed
 * straight to the notifications bus and the order info source.
 */
package app.cards3

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEventsSupplier
import app.auth2.ScreenFlowHandler
import app.cards.analytics.CardEventTypes
import app.cards.data.CardsRepository
import analytics.AnalyticsManager
import app.navigation.ResultNavigator
import app.notifications3.UserNotification
import app.notifications3.UserNotificationsHandler
import app.orders.OrderInfoSource
import payment.PaymentMethodsInfo
import app.result3.RedesignResultConfigBuilder
import app.cards.CardTokenLoader
import app.startup.TaggedSuspendFunction
import app.state2.Resource
import app.ui.util.FlowHandler
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * [ViewModel] для отображения экрана [SelectCardFragment].
 */
class CardsListViewModel(
    val resources: CardTokenLoader,
    savedStateHandle: SavedStateHandle,
    analyticsManager: AnalyticsManager,
    private val cardsSource: OrderInfoSource,
    private val notificationsBus: MainActivityUserNotificationsBus,
    private val cardsRepository: CardsRepository,
    screenFlow: ScreenFlowHandler,
    resultConfigBuilder: RedesignResultConfigBuilder,
) : ViewModel(),
    FlowHandler,
    UserNotificationsHandler,
    AnalyticsEventsSupplier {

    /**
     * Exposed so the helper lambdas can rebuild SelectCardFragmentArgs from the same handle.
     */
    @VisibleForTesting
    val savedState = savedStateHandle

    /** Сохраняемое состояние списка карт. */
    var cardsListState: Parcelable? by savedState

    private val analytics = analyticsManager

    /**
     * Flow выбранной карты.
     */
    @VisibleForTesting
    val selectedCardFlow = MutableStateFlow<PaymentMethodInfo?>(
        SelectCardFragmentArgs.fromSavedStateHandle(savedStateHandle).selectedCard
    )

    /**
     * Read-only view for the screen; as a StateFlow it holds the latest selection and skips
     * repeats equal to it.
     */
    val selectedCardState: StateFlow<PaymentMethodInfo?> = selectedCardFlow.asStateFlow()

    private val pendingCardFlow = MutableStateFlow<Any?>(null)

    private var needsRefresh = false

    /** Задача, сбрасываемая при обновлении списка. */
    @VisibleForTesting
    var pendingAction: Job? = null

    /** Отображаемое состояние экрана. */
    @VisibleForTesting
    val uiStateFlow = MutableStateFlow<Resource<PaymentMethodsInfo>>(Resource.Uninitialized)

    /**
     * Lazy, so one event object is created on first use and shared by every send and report call.
     */
    private val analyticsEvent = lazy { AnalyticsEvent(CardEventTypes.CARD_VIEW) }

    /**
     * Each access builds a new flow over the same channel; every element goes to a single
     * collector, so collectors split events between them.
     */
    override val eventsFlow: Flow<Any?>
        get() = cardsSource.events.receiveAsFlow()

    /**
     * ShowErrorResultLambda opens error screens through this navigator.
     */
    val resultNavigator: ResultNavigator =
        ResultNavigator(screenFlow, notificationsBus, cardsSource, resultConfigBuilder)

    init {

        viewModelScope.launch {
            CardsLoadCoroutine(this@CardsListViewModel).invoke()
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this is set only after the init block
     * above has launched its coroutine.
     */
    private val cardsListCallback = TaggedSuspendFunction(9, uiStateFlow, this)


    override val flow: SharedFlow<UserNotification>
        get() = notificationsBus.flow

    override suspend fun showNotification(notification: UserNotification) {
        notificationsBus.showNotification(notification)
    }

    override suspend fun reduce(): Any? {
        return cardsSource.reduce()
    }

    /**
     * Обработчик клика на карту.
     *
     * @param cardId выбранный способ оплаты.
     */
    fun onCardSelected(cardId: PaymentMethodInfo) {
        val source = cardId
        when {
            // Any other PaymentMethodInfo type sends no analytics but still becomes the selection
            // below.
            source is CardInfo -> analytics.send(analyticsEvent.value, CardEventTypes.CARD_SELECTED)
            source is SbpInfo -> analytics.send(analyticsEvent.value, CardEventTypes.SBP_SELECTED)
        }
        viewModelScope.launch { SelectPaymentMethodLambda(this@CardsListViewModel, cardId).invoke() }
    }

    override suspend fun process(event: List<Any?>) {
        cardsSource.process(event)
    }

    override fun refresh(isClick: Boolean) {
        // Clearing the field drops the reference only; it does not cancel a job that is running.
        pendingAction = null
        viewModelScope.launch { LoadCardsLambda(this@CardsListViewModel).invoke() }
        // Only user-initiated refreshes report the view event.
        if (isClick) {
            reportCurrentEvent()
        }
    }

    override fun reportCurrentEvent() {
        val event = analyticsEvent.value
        analytics.report(event)
    }
}
