/*
 * Tracks whether the current client has unread notifications and publishes that through a replayed
 * Boolean flow. Creation launches a job on the given dispatcher that computes the state once, then
 * again on each auth state emission. clearData deletes every row and then recomputes. A failed
 * count is logged, and the last published value stays in place.
 */
package app.notifications

import androidx.room.util.performSuspending
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.db.notifications.NotificationConverters
import app.qr.web.NotificationsQueries
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationRepository(
    val dao: NotificationConverters,
    private val authHolder: AuthHolder,
    appScope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * replay = 1 hands each new collector the latest state at once.
     */
    private val unreadState = MutableSharedFlow<Boolean>(replay = 1)
    val refreshEvents = unreadState.asSharedFlow()

    init {
        appScope.launch(dispatcher) {
            refreshUnreadState()
            (authHolder as AuthHolder2).authState.collect {
                refreshUnreadState()
            }
        }
    }

    suspend fun refreshUnreadState() {
        runCatching { countUnread() }
            .onSuccess { hasUnread ->
                unreadState.tryEmit(hasUnread)
            }
            .onFailure { throwable ->
                Timber.e(throwable, "Failed to refresh unread notifications state")
            }
    }

    suspend fun countUnread(): Boolean {
        val clientId = authHolder.clientId
        // Read-only and outside a transaction, using the client id current at call time.
        return performSuspending(dao.database, true, false, NotificationsQueries.hasUnread(clientId))
    }

    /** Deletes every stored notification (the debug menu's data removal, app.auth2.DataRemovalCoroutine). */
    suspend fun clearData(): Result<Unit> = runCatching {
        performSuspending(dao.database, false, true) { connection ->
            connection.prepare("DELETE FROM notifications").use { it.step() }
        }
        // Runs after the delete so collectors see the emptied state.
        refreshUnreadState()
    }

    private companion object {
    }
}
