package app.navigation4

import androidx.navigation.NavDirections

/**
 * Navigation actions of the order screens: the graph's global move to the default screen.
 */
class OrderDirections private constructor() {
    companion object {
        fun openDefault(): NavDirections = OpenDefault()
    }
}
