/*
 * Waits delayMillis milliseconds, read from the properties provider, then refreshes the client
 * profile on the caller's coroutine.
 */
package app.orders

import app.result.ResultScreenPresenter
import app.state2.ActionContext
import kotlinx.coroutines.delay

class PrefetchCatalog(
    private val holder: ResultScreenPresenter,
    private val listener: ActionContext<*>,
) {

    suspend operator fun invoke() {
        delay(io.sentry.config.a_2.q(holder.propertiesProvider).delayMillis)
        listener.launch { }
        holder.clientRepository.refreshProfile()
    }

}
