package app.startup

import androidx.navigation.NavDirections

/** A navigation that the startup view model asks MainActivity for (MainViewModel.navigationAction). */
sealed class NavigationEvent(val direction: NavDirections?)

/** Navigates along [direction]; null before there is anything to navigate to. */
class Navigate(direction: NavDirections?) : NavigationEvent(direction)

/** Opens a web page along [direction]. */
class OpenWeb(direction: NavDirections) : NavigationEvent(direction)
