package dordaro

import app.scheduler.AlertDialogUiContent
import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged
import app.state2.toFailure
import app.ui.state2.ContainerConfig

/**
 * The loaded screen config written into the dialog's state (moved here from the merged `app.syrodor.UpdateAction`, its
 * kind 8); [kind] is kept as its caller passes it.
 */
class UpdateAction(private val state: ActionContext<*>, private val action: ContainerConfig, val kind: Int) : (Tagged) -> Tagged {
    override fun invoke(obj: Tagged): Tagged = (obj as DordaRoDialogViewModelState).copy(screenConfig = action)
}

/** A failed screen config load written into the dialog's state (moved here from the merged `app.syrodor.ErrorUpdateAction`, its kind 9). */
class ErrorUpdateAction(private val state: ActionContext<*>, private val error: Throwable, val kind: Int) : (Tagged) -> Tagged {
    override fun invoke(obj: Tagged): Tagged = (obj as DordaRoDialogViewModelState).copy(dataHolder = toFailure(error))
}

/**
 * The dialog content stored as Ready and as the content (moved here from the merged `app.cards2.CardSelectionMapper`, its
 * kind 1).
 */
class CardSelectionMapper(
    private val actionContext: ActionContext<*>,
    private val content: AlertDialogUiContent,
    val kind: Int,
) : (Tagged) -> Tagged {
    override fun invoke(obj: Tagged): Tagged =
        (obj as DordaRoDialogViewModelState).copy(dataHolder = Ready(content), content = content)
}

/**
 * The button actions set in the dialog's state (moved here from the merged `app.startup.StateReducer`, its modes 23 and
 * 24): mode 23 the first button's, any other the second's.
 */
class StateReducer(val actionContext: ActionContext<*>, val mode: Int) : (Tagged) -> Tagged {
    override fun invoke(value: Tagged): Tagged = when (mode) {
        23 -> (value as DordaRoDialogViewModelState).copy(firstButtonAction = Unit)
        else -> (value as DordaRoDialogViewModelState).copy(secondButtonAction = Unit)
    }
}

/**
 * The dialog's second (cancel) button (moved here from the merged `app.push.SwitchAction`, its kind 27): sets the second
 * button's action in the state. The merged kind also tracked `ScreenEvent.spec`, which is in no file.
 */
class SwitchAction(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        val actionContext = second as ActionContext<*>
        actionContext.update(StateReducer(actionContext, 24))
    }
}
