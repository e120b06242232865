package app.startup

import app.errors.FlagKind
import app.errors.ScreenFlag

internal data class SplashScreenTime(
    val displaySplashScreen: ScreenFlag = ScreenFlag(FlagKind.DEFAULT, "displaySplashScreen"),
    @Volatile var isTimeAnrLogged: Boolean = false
)
