/*
 * Hands the view model's router one action-only navigation direction through reduce.
 */
package app.webview3

import androidx.navigation.ActionOnlyNavDirections

class StartupJob(private val viewModel: WebViewModel) {
    suspend fun run() {
        viewModel.router.reduce(listOf(ActionOnlyNavDirections(2131362737)))
    }
}
