/*
 * Runs one action on an untyped target, chosen by placeholderId: 0 reloads a delegate's source, 2
 * runs a DataSourceTask, 3 refreshes orders, and any other value runs a transaction on the
 * notification database.
 */
package app.card.continuation

import kotlinx.coroutines.CoroutineDispatcher as BannerOwner
import app.coroutines2.CardUrlProvider
import app.chat2.ClientInfoDelegate as RepositoryDelegate
import app.notifications.NotificationRepository
import app.notifications.OrderRepository
import app.util.runTransaction
import timber.log.Timber

class RepositoryTask(val target: Any, bannerOwner: BannerOwner, val placeholderId: Int):
    CardUrlProvider<Unit>(bannerOwner){

    /**
     * The secondary constructors fix the id to match the repository type; a mismatched pair fails
     * the cast with ClassCastException.
     */
    constructor(notificationRepo: NotificationRepository, bannerOwner: BannerOwner) : this(notificationRepo, bannerOwner, 4)

    constructor(ordersRepository: OrderRepository, bannerOwner: BannerOwner) : this(ordersRepository, bannerOwner, 3)

    override suspend fun processSuspend(){
        when(placeholderId){
            0 -> (target as RepositoryDelegate).source.reload()
            // A failure of the nested task is logged, not rethrown.
            2 -> (target as DataSourceTask).runSuspending().onFailure { error ->
                Timber.e(error, "Cannot invalidate client data source")
            }
            3 -> (target as OrderRepository).refreshOrders()
            else -> runTransaction((target as NotificationRepository).dao.database, {
                return@runTransaction true
            }, false, true)
        }
    }

}
