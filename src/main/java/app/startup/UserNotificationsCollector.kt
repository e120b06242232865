/*
 * Shows each non-null userNotificationsBus value as a snackbar; collectLatest cancels handling of
 * an older value once a newer one arrives.
 */
package app.startup

import com.valvotra.bnpl.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class UserNotificationsCollector(
    private val activity: MainActivity
) {

    suspend fun collect(){
        activity.userNotificationsBus
            .flow
            .filterNotNull()
            .collectLatest {
                activity.showSnackbar(it)
            }

    }

}
