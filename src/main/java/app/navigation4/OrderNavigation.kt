package app.navigation4

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

/**
 * For the order navigator (`app/payment2/OptionNavigator.showSpecialInfoDialog`): the graph's move to
 * the special offer's info dialog, which takes no arguments.
 */
class OrderNavigation private constructor() {
    companion object {
        fun showSpecialInfo(): NavDirections = ActionOnlyNavDirections(R.id.showSpecialInfo)
    }
}
