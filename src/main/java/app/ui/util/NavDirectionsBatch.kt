package app.ui.util

import H4.A_2

/**
 * Carries several navigation directions, in list order, as one navigation action.
 */
class NavDirectionsBatch(val navDirections: List<A_2>) : NavAction
