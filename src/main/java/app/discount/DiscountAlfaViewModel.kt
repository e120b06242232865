package app.discount

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.LambdaDispatcher
import app.addcard.AddCardDependencies
import app.flow.QueueConsumer
import app.loyalty.AlfaUnbinded
import app.loyalty.CardAdded
import app.loyalty.Client
import app.loyalty.NoCard
import app.navigation.NavigationHandler
import app.navigation.NavigationManager
import app.startup.StepIndexCollector
import app.state2.Loading
import app.state2.Store
import app.webview4.logWithContext
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

@Suppress("CanBeParameter")
class DiscountAlfaViewModel(
    private val analyticsManager: AnalyticsManager,
    private val savedStateHandle: SavedStateHandle,
    private val navigator: NavigationManager,
    dependencies: AddCardDependencies
) : ViewModel(), QueueConsumer, NavigationHandler {

    private val dataSource = dependencies.dataSource

    /**
     * SavedState
     */
    private val option =
        DiscountAlfaDialogFragmentArgs.fromSavedStateHandle(savedStateHandle).option
    /**
     * Parses the arguments a second time; both reads throw on the first construction if the
     * navigation arguments are missing or null.
     */
    private val clientStatus =
        DiscountAlfaDialogFragmentArgs.fromSavedStateHandle(savedStateHandle).clientStatus

    /**
     * let runs even when special or status is null, so a null status falls through to the
     * empty-string branch.
     */
    private val initialText = option.special?.status.let { status ->
        when {
            status == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable &&
                (clientStatus == NoCard || clientStatus == AlfaUnbinded || clientStatus == Client) -> "special_screen_discount"

            status == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable &&
                clientStatus == CardAdded -> "special_screen_discount_addcard"

            else -> {
                // Unsupported combinations are logged rather than thrown, so the dialog still
                // opens with an empty initial text.
                Timber.logWithContext(
                    "Status of client is not supported in DiscountAlfaDialogFragment",
                    context = mapOf(
                        "option" to option,
                        "clientStatus" to clientStatus,
                    )
                )
                ""
            }
        }
    }

    /**
     * The store is scoped to viewModelScope, so its work is cancelled when the ViewModel is
     * cleared.
     */
    private val state = Store.create(
        InterfaceInfo(initialText, null, Loading, null, null, false, null),
        viewModelScope,
        LambdaDispatcher(dependencies, option, this, 4)
    ).apply {
        // Dispatched once, right after creation, before any collector subscribes.
        dispatchAction(ClearReducer)
    }

    /**
     * Each collector reads a different step of the same store, so the title and the actions update
     * independently.
     */
    val titleState = StepIndexCollector(state, 3)
    val actionState = StepIndexCollector(state, 4)

    override suspend fun process() = dataSource.process()

    override fun navigationCommands() = navigator.commands

    /**
     * receiveAsFlow is fan-out: each item goes to only one collector, so there should be a single
     * subscriber.
     */
    override fun getFlow() = dataSource.channel.receiveAsFlow()

    override suspend fun submit(items: List<*>) = dataSource.submit(items)
}
