/*
 * Holds whether required actions are still pending and the navigation queued after the splash
 * screen.
 */
package app.startup

import androidx.navigation.NavDirections

internal data class SplashScreenState(
    val isWaitingExecutionRequiredActions: Boolean,
    val navDirectionsAfterSplashScreen: List<NavDirections>
)
