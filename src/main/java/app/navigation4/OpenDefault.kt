package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

/**
 * Navigation action back to the app's default (start) screen; it carries no arguments.
 */
class OpenDefault : NavDirections {
    override val actionId: Int get() = R.id.openDefault

    override val arguments: Bundle get() = Bundle()

    override fun equals(other: Any?): Boolean = other is OpenDefault

    override fun hashCode(): Int = actionId

    override fun toString(): String = "OpenDefault"
}
