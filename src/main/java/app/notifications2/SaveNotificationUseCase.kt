/*
 * Writes one NotificationEntity through the repository's DAO inside a transaction, then refreshes
 * the repository's unread state; execute casts its argument to NotificationEntity and forwards it.
 */
package app.notifications2

import app.db.DaoTransactionBlock
import app.loyalty.NotificationEntity
import app.notifications.NotificationRepository
import app.profile.ui.NotificationMapper
import app.domain.BaseUseCase
import app.util.runTransaction
import kotlinx.coroutines.CoroutineDispatcher

class SaveNotificationUseCase(private val notificationRepo: NotificationRepository, dispatcher: CoroutineDispatcher) : BaseUseCase<Any?, Any?>(dispatcher) {
    override suspend fun execute(value: Any?): Any? {
        return saveNotification(value as NotificationEntity)
    }

    suspend fun saveNotification(v: NotificationEntity) {
        // The entity passes through the model mapping and back before writing, so the DAO gets
        // what toEntity rebuilds.
        val notification = NotificationMapper.toModel(v);
        val entity = NotificationMapper.toEntity(notification);
        val dao = this.notificationRepo.dao;
        runTransaction(dao.database, DaoTransactionBlock(4, dao, entity), false, true)
        // Skipped if the transaction throws.
        this.notificationRepo.refreshUnreadState()
    }
}
