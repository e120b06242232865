package app.discount

import app.addcard.AddCardDependencies
import app.handlers.actionBucket
import app.orderdetails.OrderInfoCoroutine
import app.state2.ActionBucket
import app.state2.Ready
import app.state2.SuspendFunctionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * For [DiscountAlfaViewModel]'s store (its first version's table, the merged `app.actions.LambdaDispatcher`
 * kind 4, registers another version's `discount.*` actions, which nothing dispatches): [ClearReducer] loads the screen
 * of the dialog's screen id ([LaunchCheckCoroutine]); [FooterItem] makes the loaded screen the content (the tree's
 * handler, `DiscountApplyCoroutine`, builds items from it through `LambdaDispatcher` kind 5, off the build);
 * [ButtonAction] keeps the tapped button (the dialog sends it to the order screen, `DiscountAlfaCollector`);
 * [DismissReducer] closes the dialog through the [navigator]'s commands.
 */
class DiscountAlfaHandlers(dependencies: AddCardDependencies, navigator: OrderInfoCoroutine) : List<ActionBucket> by listOf(
    ActionBucket(ClearReducer::class, SuspendFunctionHolder(LaunchCheckCoroutine(dependencies, null))),
    actionBucket<DiscountAlfaDialogViewModelState, FooterItem>(FooterItem::class) { state.copy(content = Ready(state.screenConfig)) },
    actionBucket<DiscountAlfaDialogViewModelState, ButtonAction>(ButtonAction::class) { state.copy(buttonConfig = it.buttonConfig) },
    actionBucket<DiscountAlfaDialogViewModelState, DismissReducer>(DismissReducer::class) {
        (this as CoroutineScope).launch { navigator.process() }
        state.copy(onClose = true)
    },
)
