/*
 * Marks a pushed notification as read by its external id, and logs any failure instead of throwing
 * it.
 */
package app.startup

import timber.log.Timber

private suspend fun markNotificationReadCoroutine(
    viewModel: MainViewModel,
    notification: IntentPushData
) {
    // A failed result stays inside this call, so the caller never learns of the failure.
    viewModel.locationProvider.markAsRead(notification.externalId)
        .onFailure { Timber.e(
            it,
            "push_mark_read_failed Failed to mark notification as read, ${notification.toString()}"
        ) }
}
