/*
 * Suspending callable that passes its constructor token to repository.showMessage when invoked.
 */
package app.shop

class LoadWithTokenSuspend(private val viewModel: ShopViewModel, private val token: String) {
    suspend operator fun invoke() {
        viewModel.repository.showMessage(token)
    }
}
