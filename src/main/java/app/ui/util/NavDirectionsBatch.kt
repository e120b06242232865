/*
 * Carries an ordered list of NavDirections as a single NavAction.
 */
package app.ui.util

import androidx.navigation.NavDirections

class NavDirectionsBatch(val navDirections: List<NavDirections>) : NavAction
