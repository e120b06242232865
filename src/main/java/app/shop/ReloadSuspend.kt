/*
 * Suspending callable that only calls showFallbackMessage() on the view model's repository.
 */
package app.shop

class ReloadSuspend(private val viewModel: ShopViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.showFallbackMessage()
    }
}
