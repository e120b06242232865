/*
 * Refreshes the view model's local toggles, then applies ScreenActionHandler kind 1, which clears
 * showUpdateFromRemoteLoading.
 */
package app.existence

import kotlinx.coroutines.CoroutineScope

internal class CacheClearCoroutine(private val viewModel: TogglesViewModel) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.localToggles.refresh()
        viewModel.update(ScreenActionHandler(1))
    }
}
