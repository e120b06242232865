/*
 * Consumes a Unit channel until it closes. On each signal it clears the shared notificationPending
 * flag, then checks under SnapshotRegistry.lock whether the global snapshot has pending changes
 * and, if so, advances it. Case 0 of MultiCaseLambda only sends after flipping that flag from
 * false to true, so bursts of notifications collapse into one signal.
 */
package app.callbacks2

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel


import snapshots.SnapshotRegistry

class ChannelDrainer(private val sourceChannel: Channel<Unit>) {

    suspend fun drain() {
        val channel: ReceiveChannel<Unit> = sourceChannel
        var failure: Throwable? = null
        try {
            val it = sourceChannel.iterator()
            while (it.hasNext()) {
                it.next()
                // The flag is cleared before the check, so a change recorded after this point can
                // send a fresh signal.
                MainViewModelSecondary.notificationPending.set(false)
                var shouldHandle = false
                // The lock is held only to inspect pendingChanges, and the global snapshot is
                // advanced after the lock is released.
                synchronized(SnapshotRegistry.lock) {
                    val pending = SnapshotRegistry.global.pendingChanges
                    if (pending != null && pending.hasItems()) {
                        shouldHandle = true
                    }
                }
                if (shouldHandle) {
                    SnapshotRegistry.advanceGlobal()
                }
            }
        } catch (e: Throwable) {
            failure = e
            throw e
        } finally {
            // The channel is always cancelled once consumption ends.
            val cause = failure
            channel.cancel(
                if (cause == null) null
                else cause as? CancellationException
                    ?: kotlinx.coroutines.CancellationException("Channel was consumed, consumer had failed", cause)
            )
        }
    }
}
