package app.order2

import app.domain.BaseUseCase
import app.notifications.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Mode 1 of the merged `OrderBannerUseCase` (its notification clearing), moved here: the notification centre marks
 * an opened notification through it (`NotificationsDependencies.pager`).
 */
class ClearNotificationUseCase(
    notificationRepo: NotificationRepository,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<String, Unit>(dispatcher) {

    private val repository = notificationRepo

    override suspend fun execute(params: String) = clearNotification(params)

    /** The form the centre calls it in (`MarkNotificationReadLambda`): the outcome as a result. */
    suspend fun markAsRead(id: String): Result<Unit> = invoke(id)

    /**
     * Marks the notification read locally (the DAO's clear), then refreshes unread state so
     * counters reflect it.
     */
    suspend fun clearNotification(id: String) {
        val localRepository = repository as NotificationRepository
        localRepository.dao.clear(id)
        localRepository.refreshUnreadState()
    }
}
