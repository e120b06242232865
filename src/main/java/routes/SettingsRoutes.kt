package routes

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.valvotra.bnpl.R

/*
 * For `app.account.AccountViewModel` (named there `RouteBuilder(5)` and `RouteBuilder(6)`): the
 * settings' payment methods (the top bar's action, `SettingsAction.OPEN_PAYMENTS` of the settings kit) on the main
 * graph, and the account deletion in the settings flow.
 */
object OpenPaymentMethods : (NavController) -> Unit {
    override fun invoke(navController: NavController) = navController.navigate(ActionOnlyNavDirections(R.id.cardsListFragment))
}

object OpenDeleteAccount : (NavController) -> Unit {
    override fun invoke(navController: NavController) = navController.navigate(ActionOnlyNavDirections(R.id.deleteAccountFragment))
}
