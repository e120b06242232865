/*
 * Suspending callable asking repository.show to display a DialogRequest with a fixed id.
 */
package app.shop

import app.dialog.DialogRequest

class ShowDialogSuspend(private val viewModel: ShopViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.show(DialogRequest(2131362641))
    }
}
