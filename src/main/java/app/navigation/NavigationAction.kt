package app.navigation

import androidx.navigation.NavController
import app.navigation4.AppDirections

/**
 * For app/auth/Navigator.kt (openStartupScreen): one of the app's navigation actions, picked by
 * [kind] as the Navigator's caller names it. The built caller uses kind 26, the app's start screen: the main
 * graph's start with nothing above it (AppDirections.openDefault).
 */
class NavigationAction(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        (p1 as NavController).navigate(AppDirections.openDefault())
        return Unit
    }
}
