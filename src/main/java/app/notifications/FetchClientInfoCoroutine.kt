package app.notifications

import app.chat2.RepositoryDelegate
import app.loyalty.ClientInfo
import app.state2.Loading
import app.state2.Ready
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns null both when the state flow ends before a settled state and when that state is not
 * Ready.
 */
class FetchClientInfoCoroutine(
    private val dataSource: RepositoryDelegate<ClientInfo?>
) {
    // Waits for the first settled state and returns its data if it is ready
    suspend operator fun invoke(): ClientInfo? =
        (dataSource.source.state.filter { it !is Loading }.firstOrNull() as? Ready)?.data
}
