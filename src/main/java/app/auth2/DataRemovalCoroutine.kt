/*
 * Clears stored data through featureFlags.clearData and tells the user on userNotificationsBus
 * whether it worked, returning the state unchanged.
 */
package app.auth2

import app.state2.ActionContext
import app.ui.util2.UiHelpers

internal class DataRemovalCoroutine(private val repository: AppDependencies) {

    suspend fun ActionContext<DebugInfoState>.invoke(): DebugInfoState {
        val userNotificationsBus = repository.userNotificationsBus
        // The outcome is checked through isSuccess rather than a try/catch; any result that is not
        // a success goes to the else branch.
        val result = repository.featureFlags.clearData()
        when {
            result.isSuccess -> {
                UiHelpers.showSuccessNotification(
                    busOfNotifications = userNotificationsBus,
                    text = "данные успешно удалены"
                )

            }

            else -> {
                // exceptionOrNull supplies the failure cause that is shown in the message.
                UiHelpers.showErrorNotification(
                    busOfNotifications = userNotificationsBus,
                    text = "не удалось добавить данные, throwable = ${result.exceptionOrNull()}"
                )
            }
        }

        return state
    }
}
