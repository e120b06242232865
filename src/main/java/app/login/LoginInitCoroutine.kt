/*
 * Suspends until the view model's initialize call finishes.
 */
package app.login

class LoginInitCoroutine(
    private val viewModel: LoginScreenViewModel
) {
    suspend fun run() {
        viewModel.initialize()
    }
}
