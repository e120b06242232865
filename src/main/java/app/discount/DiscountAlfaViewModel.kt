/*
 * Holds the discount dialog's state in a Store seeded from the navigation arguments in the
 * SavedStateHandle, with handlers built from the add-card dependencies and the navigator. The
 * initial text key is chosen once, from the option's special status and the client status.
 * Processing, queued items and reducing are all forwarded to the dependencies' data source, and
 * navigator commands are exposed as a flow.
 */
package app.discount

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addcard.AddCardDependencies
import app.ui.util.FlowHandler
import app.loyalty.AlfaUnbinded
import app.loyalty.CardAdded
import app.loyalty.Client
import app.loyalty.NoCard
import app.orderdetails.OrderInfoCoroutine as NavigationManager
import app.state2.Loading
import app.state2.Store
import app.webview4.LogHelper.logWithContext
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

@Suppress("CanBeParameter")
@HiltViewModel
class DiscountAlfaViewModel @Inject constructor(
    val analyticsManager: AnalyticsManager,
    val savedStateHandle: SavedStateHandle,
    private val navigator: NavigationManager,
    dependencies: AddCardDependencies
) : ViewModel(), FlowHandler {

    private val dataSource = dependencies.dataSource

    /**
     * SavedState
     */
    private val option =
        DiscountAlfaDialogFragmentArgs.fromSavedStateHandle(savedStateHandle).option
    /**
     * fromSavedStateHandle throws if either argument is missing or null, so the view model then
     * fails at construction.
     */
    private val clientStatus =
        DiscountAlfaDialogFragmentArgs.fromSavedStateHandle(savedStateHandle).clientStatus

    /**
     * Example: status DiscountAvailable with clientStatus CardAdded gives the addcard key; any
     * other status, including a null special, logs the option and status and falls back to an
     * empty string.
     */
    private val initialText = option.special?.status.let { status ->
        when {
            status == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable &&
                (clientStatus == NoCard || clientStatus == AlfaUnbinded || clientStatus == Client) -> "special_screen_discount"

            status == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable &&
                clientStatus == CardAdded -> "special_screen_discount_addcard"

            else -> {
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
     * The Store starts in Loading with the chosen text, and ClearReducer is dispatched inside
     * apply, before state is assigned to the property.
     */
    val state = Store.create(
        DiscountAlfaDialogViewModelState(initialText, null, Loading.INSTANCE, null, null, false, null),
        viewModelScope,
        DiscountAlfaHandlers(dependencies, navigator)
    ).apply {
        dispatchAction(ClearReducer.INSTANCE)
    }

    override suspend fun process() = dataSource.process()

    val commands = navigator.commands.receiveAsFlow()

    override fun getFlow2() = dataSource.queueConsumer.receiveAsFlow()

    override suspend fun reduce(items: List<*>) = dataSource.reduce(items)
}
