/*
 * An Action carrying a BackType; two instances are equal exactly when their backType values are
 * equal, and hashCode delegates to backType to match.
 */
package app.notifications2

import app.faq.Origin as BackType
import app.state2.Action

class BackAction(val backType: BackType) : Action {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is BackAction && this.backType == other.backType
    }

    override fun hashCode(): Int {
        return this.backType.hashCode()
    }

    override fun toString(): String {
        return "BackAction(backType=" + backType + ')'
    }
}
