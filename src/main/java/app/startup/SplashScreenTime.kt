/*
 * Pairs a splash-display flag with a volatile marker, visible across threads, for whether ANR time
 * was logged.
 */
package app.startup

import app.errors.FlagKind
import app.errors.Operation as ScreenFlag

internal data class SplashScreenTime(
    val displaySplashScreen: ScreenFlag = ScreenFlag(FlagKind.DEFAULT, "displaySplashScreen"),
    @Volatile var isTimeAnrLogged: Boolean = false
)
