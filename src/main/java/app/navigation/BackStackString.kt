package app.navigation

import android.annotation.SuppressLint
import androidx.navigation.NavController

/**
 * For `app/galvetec/ButtonClickHandler.kt` (`navController.backStackString()`): the destinations on the
 * controller's back stack, bottom first, for a log line.
 */
@SuppressLint("RestrictedApi")
fun NavController.backStackString(): String =
    currentBackStack.value.joinToString(prefix = "[", postfix = "]") { it.destination.displayName }
