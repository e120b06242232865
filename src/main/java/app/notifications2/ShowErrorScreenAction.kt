/*
 * An Action carrying a failure and the close-callback parameters for the result screen;
 * OpenResultScreenLambda reads both.
 */
package app.notifications2

import app.state2.Action
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class ShowErrorScreenAction(val failure: Throwable, val onCloseCallbackParams: OnCloseCallbackParams) : Action {
    override fun equals(other: Any?): Boolean {
        // Throwable does not override equals, so two actions match only when they hold the same
        // failure instance.
        return this === other || (other is ShowErrorScreenAction && this.failure == other.failure && this.onCloseCallbackParams == other.onCloseCallbackParams)
    }

    override fun hashCode(): Int {
        return this.onCloseCallbackParams.hashCode() + (this.failure.hashCode() * 31)
    }

    override fun toString(): String {
        return "ShowErrorScreenAction(failure=" + failure + ", onCloseCallbackParams=" + onCloseCallbackParams + ')'
    }
}
