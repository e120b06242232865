/*
 * Wraps a ButtonConfig as an Action whose equality, hash and text form all come from that one
 * config.
 */
package app.discount

import app.state2.Action
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

class ButtonAction(
    val buttonConfig: ButtonConfig
) : Action {
    /**
     * Two instances with equal configs compare equal and share a hashCode, since both use only the
     * config.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonAction) return false

        if (buttonConfig != other.buttonConfig) return false

        return true
    }

    override fun hashCode(): Int {
        return buttonConfig.hashCode()
    }

    override fun toString(): String {
        return "ButtonAction(buttonConfig=$buttonConfig)"
    }
}
