/*
 * Reads the first value that a Reader2 emits over the items repository's state, and returns its
 * data as a list only when that value is Ready.
 */
package app.banner

import app.chat2.RepositoryDelegate
import app.flow.CaptchaApi
import holders.TaggedHolder
import app.state2.Ready
import app.state2.Resource
import app.streams.Reader2
import kotlinx.coroutines.flow.first

class LoadListAction(private val repositoryDelegate: TaggedHolder) {
    suspend fun run(): List<*>? {
        val state = (repositoryDelegate.source as RepositoryDelegate).itemsRepository.state as CaptchaApi
        // The call to first() suspends until the flow emits once.
        val result = Reader2(state, LoadListStep(2, null), 2).first() as Resource?
        return (result as? Ready)?.data as List<*>?
    }
}
