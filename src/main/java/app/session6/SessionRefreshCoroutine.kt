/*
 * Asks the holder's target to refresh, passing false as its only argument.
 */
package app.session6

import app.request.SystemHelper

class SessionRefreshCoroutine(
    private val holder: SystemHelper,
) {
    suspend fun run() {
        holder.target.refresh(false)
    }
}
