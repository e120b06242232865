/*
 * Suspending callable that calls reset() on the view model's navigator.
 */
package app.shop

class ResetStateSuspend(private val viewModel: ShopViewModel) {
    suspend operator fun invoke() {
        viewModel.navigator.reset()
    }
}
