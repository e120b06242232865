package app.card.continuation

import app.banner.BannerOwner
import app.coroutines2.CardUrlProvider
import app.cards.CardsRepository
import app.chat2.RepositoryDelegate
import app.notifications.NotificationRepository
import app.notifications.OrderRepository
import app.notifications.SbpRepository
import app.util.runTransaction
import timber.log.Timber

class RepositoryTask(val target: Any, bannerOwner: BannerOwner, val placeholderId: Int):
    CardUrlProvider(bannerOwner){

    /**
     * Each secondary constructor fixes the selector used by execute for its repository type.
     */
    constructor(cardsRepository: CardsRepository, bannerOwner: BannerOwner) : this(cardsRepository, bannerOwner, 1)

    /**
     * Selector 4 falls into the else branch, which runs an empty transaction on the notification
     * database.
     */
    constructor(notificationRepo: NotificationRepository, bannerOwner: BannerOwner) : this(notificationRepo, bannerOwner, 4)

    constructor(ordersRepository: OrderRepository, bannerOwner: BannerOwner) : this(ordersRepository, bannerOwner, 3)

    override suspend fun execute(){
        // The target is cast per selector, so a target whose type does not match its selector
        // throws ClassCastException.
        when(placeholderId){
            0 -> (target as RepositoryDelegate).source.reload(true)
            1 -> (target as SbpRepository).fetchPaymentUri()
            // Failures from the nested task are logged here rather than propagated.
            2 -> (target as DataSourceTask).executeSafely().onFailure { error ->
                Timber.e(error, "Cannot invalidate client data source")
            }
            3 -> (target as OrderRepository).refreshOrders()
            else -> runTransaction((target as NotificationRepository).dao.database){
                return@runTransaction true
            }
        }
    }

}
