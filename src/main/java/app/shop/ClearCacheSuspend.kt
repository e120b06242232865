/*
 * Suspending callable that calls clear() on the view model's router.
 */
package app.shop

class ClearCacheSuspend(private val viewModel: ShopViewModel) {
    suspend operator fun invoke() {
        viewModel.router.clear()
    }
}
