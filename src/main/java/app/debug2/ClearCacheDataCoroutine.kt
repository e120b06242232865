/*
 * Drops the cached JSON and its timestamp from preferences, requests an online prefetch, and after
 * one second requests a refresh of saved data.
 */
package app.debug2

import androidx.core.content.edit
import kotlinx.coroutines.delay

internal suspend fun clearCacheDataCoroutine(viewModel: CheckoutViewModel) {
    // Clear cache data
    val cacheKey = "KEY_CACHE_DATA_JSON"
    val timestampKey = "KEY_LAST_UPDATED_TIMESTAMP"
    val sharedPreferences = viewModel.sessionStore
        .preferencesProvider.getPreferences()

    sharedPreferences.edit {
        remove(cacheKey)
        remove(timestampKey)
    }

    viewModel.update(
        PrefetchOnlineData
    )

    // Delay 1 second
    delay(1000)

    // Cancelling the coroutine during the delay skips this update.
    viewModel.update(
        RefreshSavedData
    )
}
