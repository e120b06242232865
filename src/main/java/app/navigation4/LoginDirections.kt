package app.navigation4

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

/**
 * Navigation actions of the login screens: the graph's global web actions and the move to the
 * auth message.
 */
class LoginDirections private constructor() {
    companion object {
        fun openWeb(url: String): NavDirections = OpenWeb(url)

        fun openWebView(
            url: String,
            eventName: String? = null,
            eventStyle: String? = null,
            isShops: Boolean = false,
            showLoader: Boolean = true,
        ): NavDirections = OpenWebView2(url, eventName, eventStyle, isShops, showLoader)

        fun actionToAuthMessage(): NavDirections = ActionOnlyNavDirections(R.id.action_to_auth_message)
    }
}
