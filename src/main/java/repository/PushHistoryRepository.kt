package repository

import app.loyalty.NotificationHistoryEntity
import events.EventRequest

/**
 * For `app.push.PushStatusReporter` and `app.push.PushStatusChecker` (as its `app.repository.PushRepository`):
 * the local history of the push statuses sent, in the app's database (`notifications_history`, through its history
 * DAO [dao], which the checker reads as [pushHistoryDao]).
 */
class PushHistoryRepository(val dao: EventRequest) {
    val pushHistoryDao: EventRequest get() = dao

    suspend fun insert(entity: NotificationHistoryEntity): Long = dao.insert(entity)

    /** Deletes the rows of [ids]. */
    suspend fun deletePushes(ids: List<Long>) = dao.deletePushes(ids)
}
