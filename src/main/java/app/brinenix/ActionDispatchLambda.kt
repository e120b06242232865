/*
 * Dispatches values to the view model by case index: case 0 sends ScreenStarted only on a
 * lifecycle ON_START event, and any other index forwards the value as an action.
 */
package app.brinenix

import androidx.lifecycle.Lifecycle
import app.lorvador.AuthDataConfirmationAction
import app.lorvador.ScreenStarted

class ActionDispatchLambda(val viewModel: BrineNixViewModel, val caseIndex: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (caseIndex) {
            0 -> {
                val event = value as Lifecycle.Event
                if (event == Lifecycle.Event.ON_START) {
                    viewModel.handleAction(ScreenStarted)
                }
            }
            else -> {
                viewModel.handleAction(value as AuthDataConfirmationAction)
            }
        }
    }
}
