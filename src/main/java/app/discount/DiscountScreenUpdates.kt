package app.discount

import app.state2.Action
import app.state2.ActionContext
import app.state2.Tagged
import app.state2.toFailure
import app.ui.state2.ContainerConfig

/**
 * The loaded screen config written into the discount dialog's state (moved here from the merged
 * `app.syrodor.UpdateAction`, its kind 1).
 */
internal class UpdateAction(private val state: ActionContext<*>, private val action: ContainerConfig) : (Tagged) -> Tagged {
    override fun invoke(obj: Tagged): Tagged = (state.state as DiscountAlfaDialogViewModelState).copy(screenConfig = action)
}

/**
 * A failed screen config load written into the discount dialog's content (moved here from the merged
 * `app.syrodor.ErrorUpdateAction`, its kind 1).
 */
internal class ErrorUpdateAction(private val state: ActionContext<*>, private val error: Throwable) : (Tagged) -> Tagged {
    override fun invoke(obj: Tagged): Tagged = (state.state as DiscountAlfaDialogViewModelState).copy(content = toFailure(error))
}

/**
 * For [FetchScreenContentCoroutine]: dispatched once the screen config is in; its handler
 * ([DiscountAlfaHandlers]) makes the config the dialog's content.
 */
object FooterItem : Action
