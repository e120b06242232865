package app.offer

import androidx.navigation.NavController

/** Code 12 of the merged [StateReducer] (its lines moved here): back from the current screen of [arg]. */
class NavigateUpCall : (NavController) -> Any? {
    override fun invoke(arg: NavController): Any? {
                arg.navigateUp()
                return Unit
    }
}
