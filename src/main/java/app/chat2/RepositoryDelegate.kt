/*
 * Loads the banners repository's descriptor on demand through a suspending call.
 */
package app.chat2

import app.notifications.BannersRepository
import loader.DescriptorBase

class RepositoryDelegate {

    /**
     * The constructor shown always sets 0.
     */
    private val mode: Int
    private val source: DescriptorBase

    constructor(bannersRepository: BannersRepository) {
        mode = 0
        source = bannersRepository.descriptor
    }

    // все источники загружаются без принудительного обновления, isRefresh не используется
    suspend fun fetch(isRefresh: Boolean): Any? {
        // Both branches make the same call, so the result does not depend on mode.
        return when (mode) {
            1 -> source.load(false)
            else -> source.load(false)
        }
    }
}
