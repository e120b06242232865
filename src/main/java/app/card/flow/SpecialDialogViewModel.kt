/*
 * Holds the special dialog's state. On construction it works out a screen style from the
 * navigation arguments, seeds a Store with that style, dispatches Loading at once, and exposes the
 * loaded screen config as state. The fragment feeds each Resource to prepareView. That shows a
 * loader, binds the ready view, or posts a failure onto an unbounded event channel. handleEvents
 * then logs the failure and calls the interactor's process. onAction dispatches Reload and may log
 * the style event again. The event flow, reduce and process are all delegated to the interactor.
 */
package app.card.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import analyticsevents.ScreenShownEvent as CardsAnalyticsEvent
import app.coroutine2.ParcelCreator
import offline.dialog.DialogScopeSource as DialogNavigator
import app.dialog.DialogScopeProvider
import app.ui.util.FlowHandler
import app.loyalty.CardAdded
import app.orderdetails.OrderInfoCoroutine
import app.profile.ui.isActiveClientStatus
import app.reducers.ReducerFactory
import app.events.EventStream
import app.events.EventsHandler
import app.state2.Failure
import app.state2.Ready
import app.state2.Resource
import app.state2.Store
import app.ui.state2.ContainerConfig
import app.ui.state2.StateHolderContract
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import dagger.hilt.android.lifecycle.HiltViewModel
import databinding.FragmentSpecialDialogBinding
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

@HiltViewModel
class SpecialDialogViewModel @Inject constructor(
    private val navigator: DialogNavigator,
    dependencies: ParcelCreator,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsManager: AnalyticsManager,
) : ViewModel(), FlowHandler, DialogScopeProvider, StateHolderContract, EventsHandler {
    /**
     * The interactor is taken from the injected dependencies and must be an OrderInfoCoroutine, or
     * construction fails with ClassCastException.
     */
    private val interactor = dependencies.interactor as OrderInfoCoroutine

    private val stateStore: Store
    /** The dialog's screen config as it loads (the step of the merged `StepIndexCollector` kind 6 / `FlowStage`). */
    val state: kotlinx.coroutines.flow.Flow<Resource>

    init {
        // getScreenStyle parses the saved arguments, so a dialog opened without option or
        // clientStatus throws here while the view model is being created.
        val screenStyle = getScreenStyle()

        // The initial state carries the style, an empty screen config and two nulls. Loading is
        // dispatched inside apply, so it is the first action the store receives.
        val stateStoreTemp = Store.create(
            SpecialState(screenStyle, Resource.empty(), null, null),
            viewModelScope,
            ReducerFactory(dependencies, 20),
        ).apply {
            dispatchAction(action = Loading)
        }

        stateStore = stateStoreTemp

        // Only the screen config is exposed; every SpecialState change is reduced to its Resource.
        state = stateStore.map { (it as SpecialState).screenConfig }
    }

    /**
     * Unlimited capacity means trySend in prepareView never fails for lack of room. Because it is
     * declared after the init block, it is initialised after that block runs; nothing in init uses
     * it.
     */
    private val events = Channel<Any?>(Channel.UNLIMITED)

    /** For the fragment's `init()`: the dialog is shown, its style's event is logged. */
    fun init() = logStyleEvent()

    /**
     * For the fragment's `prepareView` (the merged `FlowCollectorHandler` kind 2): while the screen config
     * loads, the loader; once loaded, the ready view ([SpecialReadyView]); a failed load posts [SpecialFailureEvent].
     */
    fun prepareView(fragment: SpecialDialogFragment, binding: FragmentSpecialDialogBinding, state: Resource) {
        when (state) {
            is Ready -> binding.stubView.bindReadyState(
                createState = { SpecialReadyView(SpecialReadyBindingFactory.bindingFactory(it), fragment) },
                applyState = { (this as SpecialReadyView).show(state.data as ContainerConfig) },
                disableAnimation = false,
            )
            is Failure -> events.trySend(SpecialFailureEvent(state.failure))
            else -> binding.stubView.showLoadingState()
        }
    }

    /**
     * This suspends until one event arrives and always returns a list holding exactly that event.
     */
    override suspend fun awaitEvents(): List<Any?> = listOf(events.receive())

    /**
     * receiveAsFlow shares the channel among collectors, so each event reaches only one of them.
     */
    override fun events() = EventStream(events.receiveAsFlow())

    /** A screen config that can't be had closes the dialog. */
    override suspend fun handleEvents(events: List<Any?>) = events.filterIsInstance<SpecialFailureEvent>().forEach {
        // Events of any type other than SpecialFailureEvent are ignored. Each failure is logged
        // with the current style, and then the interactor's process runs once for each failure in
        // the list.
        Timber.e(it.error, "Special screen ${getScreenStyle()} is not available")
        interactor.process()
    }

    override suspend fun process() = interactor.process()

    override fun coroutineScopeHolder() = navigator.scopeHolder

    override fun onAction(shouldLog: Boolean) {
        // Reload is dispatched whether or not logging is asked for; shouldLog only decides if the
        // style event is tracked again.
        stateStore.dispatchAction(action = Reload)
        if (shouldLog)
            logStyleEvent()
    }

    /**
     * Логирует событие аналитики, соответствующее стилю экрана.
     */
    override fun logStyleEvent() {
        val screenStyle = getScreenStyle()

        // Every style maps to itself except special_screen_alfa, which is tracked as
        // loyalty_screen_alfa. The empty style that getScreenStyle returns for unmatched cases
        // falls to UNKNOWN_SPECIAL_EVENT_STYLE. For example, an OptionShift whose client status is
        // neither active nor CardAdded is tracked as unknown.
        val style = when (screenStyle) {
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

        // An option with no special part always gets the alfa style, whatever the client status
        // is.
        if (option.special == null) return "special_screen_alfa"

        val isSplit = option is OptionSplit
        val clientStatus = statusArgs.clientStatus

        // The branches are tried in order, and the active-status check comes before the CardAdded
        // check for each option type. An option that is neither OptionSplit nor OptionShift gets
        // the empty string.
        return when {
            isSplit && clientStatus.isActiveClientStatus() -> "special_screen_offert"
            isSplit && clientStatus == CardAdded -> "special_screen_addcard"
            option is OptionShift && clientStatus.isActiveClientStatus() -> "special_screen_shift_alfa_offert"
            option is OptionShift && clientStatus == CardAdded -> "special_screen_shift_alfa_addcard"
            else -> ""
        }
    }

    override fun getFlow2() = interactor.queueConsumer.receiveAsFlow()

    override suspend fun reduce(
        list: List<*>
    ) = interactor.reduce(list)
}
