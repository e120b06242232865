/*
 * Runs one action on the delegate's source when processed: placeholderId 0 calls load(false), 1
 * reloads, and any other value clears.
 */
package app.card.continuation

import kotlinx.coroutines.CoroutineDispatcher as BannerOwner
import app.coroutines2.CardUrlProvider
import app.chat2.ClientInfoDelegate as RepositoryDelegate

class DataSourceTask(val owner : RepositoryDelegate, bannerOwner: BannerOwner, val placeholderId: Int):
    CardUrlProvider<Unit>(bannerOwner){

    override suspend fun processSuspend() {
        when(placeholderId){
            0 -> owner.source.load(false)
            1 -> owner.source.reload()
            else -> owner.source.clear()
        }
    }

}
