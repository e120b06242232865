package navbar

/**
 * What the bottom bar shows besides its tabs' selection: with the video feed on, its tab takes the place of
 * the search tab (payment_alt), as BottomNavBarContent does.
 */
data class NavBarState(val isVideoFeedEnabled: Boolean = false)
