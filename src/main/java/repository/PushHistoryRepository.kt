package repository

import app.loyalty.NotificationHistoryEntity
import events.EventRequest

/**
 * Gap filled for `app.push.PushStatusReporter`: the local history of the push statuses sent, in the app's
 * database (`notifications_history`, through its history DAO [dao]).
 */
class PushHistoryRepository(val dao: EventRequest) {
    suspend fun insert(entity: NotificationHistoryEntity): Long = dao.insert(entity)
}
