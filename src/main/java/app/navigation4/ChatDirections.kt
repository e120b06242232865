package app.navigation4

import androidx.navigation.NavDirections

/**
 * Navigation actions of the support chat: the graph's global web action.
 */
class ChatDirections private constructor() {
    companion object {
        fun openWeb(url: String): NavDirections = OpenWeb(url)
    }
}
