package app.debug

import app.syrodor.SyroDorState
import app.syrodor.SyroDorViewModel

/**
 * For app/syrodor/SyroDorViewModel's lazy screen id (`lazy(DebugLazyProvider(this, 24))`): the screen id
 * of the view model's current state; [kind] is kept as its caller passes it.
 */
class DebugLazyProvider(private val viewModel: SyroDorViewModel, val kind: Int) : () -> String {
    override fun invoke(): String = (viewModel.screenStateMachine.value as SyroDorState).screenId
}
