package app.card.continuation

import app.banner.BannerOwner
import app.coroutines2.CardUrlProvider
import app.chat2.RepositoryDelegate

class DataSourceTask(val owner : RepositoryDelegate, bannerOwner: BannerOwner, val placeholderId: Int):
    CardUrlProvider(bannerOwner){

    /**
     * Selector 0 fetches, 1 reloads the source, and any other value resets it.
     */
    override suspend fun execute() {
        when(placeholderId){
            0 -> owner.fetch(false)
            1 -> owner.source.reload(true)
            else -> owner.source.reset()
        }
    }

}
