package app.discount

import app.addcard.AddCardDependencies
import app.handlers.actionBucket
import app.orderdetails.OrderInfoCoroutine
import app.state2.ActionBucket
import app.state2.Loading
import app.state2.Ready
import app.state2.toFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Gap filled for [DiscountAlfaViewModel]'s store (its first version's table, the merged `app.actions.LambdaDispatcher`
 * kind 4, registers another version's `discount.*` actions, which nothing dispatches): [ClearReducer] loads the screen
 * of the dialog's screen id from the server, unless a load runs (a screen that can't be had closes the dialog);
 * [ButtonAction] keeps the tapped button; [DismissReducer] closes the dialog through the [navigator]'s commands.
 */
class DiscountAlfaHandlers(dependencies: AddCardDependencies, navigator: OrderInfoCoroutine) : List<ActionBucket> by listOf(
    actionBucket<DiscountAlfaDialogViewModelState, ClearReducer>(ClearReducer::class) {
        if (state.screensContentJob?.isActive == true) return@actionBucket state
        val job = (this as CoroutineScope).launch {
            val result = dependencies.screensLoader.screensLoader(state.screenId)
            update { (it as DiscountAlfaDialogViewModelState).copy(screenConfig = result.getOrNull(), content = result.fold(::Ready, ::toFailure)) }
            if (result.isFailure) navigator.process()
        }
        state.copy(content = Loading.INSTANCE, screensContentJob = job)
    },
    actionBucket<DiscountAlfaDialogViewModelState, ButtonAction>(ButtonAction::class) { state.copy(buttonConfig = it.buttonConfig) },
    actionBucket<DiscountAlfaDialogViewModelState, DismissReducer>(DismissReducer::class) {
        (this as CoroutineScope).launch { navigator.process() }
        state.copy(onClose = true)
    },
)
