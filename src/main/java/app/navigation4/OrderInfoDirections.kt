package app.navigation4

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

/**
 * Navigation actions of the order info screen.
 */
class OrderInfoDirections private constructor() {
    companion object {
        fun actionOpenAttachCard(): NavDirections = ActionOnlyNavDirections(R.id.action_open_attach_card)
    }
}
