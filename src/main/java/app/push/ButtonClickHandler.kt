package app.push

import app.state2.ActionContext
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import dordaro.StateReducer

/**
 * For `dordaro/LoadCardOptionsEffect` (`new ButtonClickHandler(deps, config, context, 8)`): the click of a
 * server dialog's button; kind 8, the add-card confirmation's first button, sets that button's action in the dialog's
 * state, which the dialog's host takes as the confirmation.
 */
class ButtonClickHandler(
    val dependencies: Any?,
    val config: ButtonConfig?,
    private val actionContext: ActionContext<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        actionContext.update(StateReducer(actionContext, 23))
    }
}
