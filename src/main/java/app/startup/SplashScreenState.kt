package app.startup

import app.navigation4.NavDirections

internal data class SplashScreenState(
    val isWaitingExecutionRequiredActions: Boolean,
    val navDirectionsAfterSplashScreen: List<NavDirections>
)
