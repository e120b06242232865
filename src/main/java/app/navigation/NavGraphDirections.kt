package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation4.OpenWeb
import app.navigation4.UpdateApp
import com.valvotra.bnpl.R

/**
 * Global actions of the main navigation graph that the app's start uses: the notification
 * permission dialog, a web page, and the update dialog.
 */
class NavGraphDirections private constructor() {
    companion object {
        fun actionNotificationsDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_notifications_dialog)

        fun actionWeb(url: String): NavDirections = OpenWeb(url)

        fun actionUpgrade(screenId: String, needAnotherDialogAfter: Boolean): NavDirections =
            UpdateApp(screenId, needAnotherDialogAfter)
    }
}
