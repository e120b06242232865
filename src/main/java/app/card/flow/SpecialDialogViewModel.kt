package app.card.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.cards.analytics.CardsAnalyticsEvent
import app.coroutine2.ParcelCreator
import app.dialog.DialogNavigator
import app.dialog.DialogScopeProvider
import app.ui.util.FlowHandler
import app.loyalty.CardAdded
import app.orderdetails.OrderInfoCoroutine
import app.profile.ui.isActiveClientStatus
import app.reducers.ReducerFactory
import app.startup.StepIndexCollector
import app.state2.Resource
import app.state2.Store
import app.ui.state2.StateHolderContract
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds the special dialog state; its initial style comes from the navigation arguments.
 */
class SpecialDialogViewModel(
    private val navigator: DialogNavigator,
    dependencies: ParcelCreator,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsManager: AnalyticsManager,
) : ViewModel(), FlowHandler, DialogScopeProvider, StateHolderContract {
    private val interactor = dependencies.interactor as OrderInfoCoroutine

    private val stateStore: Store
    val stateFlow: StepIndexCollector

    init {
        // Parsing the arguments here makes construction throw when they are missing.
        val s1 = getScreenStyle()

        val stateStoreTemp = Store.create(
            SpecialState(s1, Resource.empty(), null, null),
            viewModelScope,
            ReducerFactory(dependencies, 20),
        ).apply {
            // Loading is dispatched at once so the first state collected is already loading.
            dispatchAction(action = Loading)
        }

        stateStore = stateStoreTemp

        stateFlow = StepIndexCollector(stateStore, 6)
    }

    override suspend fun process(): Any? = interactor.process()

    override fun coroutineScopeHolder() = navigator.scopeHolder

    override fun onAction(shouldLog: Boolean) {
        // Reload is always dispatched; only the analytics event depends on shouldLog.
        stateStore.dispatchAction(action = Reload)
        if (shouldLog)
            logStyleEvent()
    }

    /**
     * Логирует событие аналитики, соответствующее стилю экрана.
     */
    override fun logStyleEvent() {
        val s1 = getScreenStyle()

        // Every style maps to an event of the same name except the empty fallback style and
        // special_screen_alfa, sent as loyalty_screen_alfa; anything else is logged as unknown.
        val style = when (s1) {
            "special_screen_offert" -> "special_screen_offert"
            "special_screen_addcard" -> "special_screen_addcard"
            "special_screen_alfa" -> "loyalty_screen_alfa"
            "special_screen_shift_alfa_addcard" -> "special_screen_shift_alfa_addcard"
            "special_screen_shift_alfa_offert" -> "special_screen_shift_alfa_offert"
            else -> "UNKNOWN_SPECIAL_EVENT_STYLE"
        }
        val event = CardsAnalyticsEvent(
            AnalyticsEventParameters(style)
        )
        analyticsManager.track(event)
    }

    fun getScreenStyle(): String {
        val args = SpecialDialogFragmentArgs.fromSavedStateHandle(savedStateHandle)
        val statusArgs = SpecialDialogFragmentArgs.fromSavedStateHandle(savedStateHandle)

        val option = args.option

        // An option without special data always gets the alfa style, whatever the client status.
        if (option.special == null) return "special_screen_alfa"

        val isSplit = option is OptionSplit
        val clientStatus = statusArgs.clientStatus

        // Only split or shift options with an active or card-added client get a named style; any
        // other mix returns an empty string.
        return when {
            isSplit && clientStatus.isActiveClientStatus() -> "special_screen_offert"
            isSplit && clientStatus == CardAdded -> "special_screen_addcard"
            option is OptionShift && clientStatus.isActiveClientStatus() -> "special_screen_shift_alfa_offert"
            option is OptionShift && clientStatus == CardAdded -> "special_screen_shift_alfa_addcard"
            else -> ""
        }
    }

    override fun getFlow() = interactor.events.receiveAsFlow()

    override suspend fun reduce(
        list: List<Any>
    ): Any? = interactor.reduce(list)
}
