/*
 * Turns a banner action from the order details store into a navigation command. The banner's type
 * picks between a bottom-sheet and a standard banner screen.
 */
package app.payment2

import app.navigation4.ShowBanner
import app.navigation4.ShowBottomSheetBanner
import app.state2.ActionContext

internal class BannerActionJob(
    private val viewModel: OrderDetailsViewModel
) {
    /**
     * Expects the banner action and throws ClassCastException otherwise; state is returned unchanged.
     */
    suspend operator fun invoke(ctx: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        // The full name is needed because the imported ShowBanner is the navigation command, not
        // this action class.
        val bannerAction = ctx.action as app.payment2.ShowBanner
        when {
            // Only the exact type "slide" opens a bottom sheet. Any other value, including unknown
            // ones, opens the standard banner.
            bannerAction.banner.type == "slide" ->
                viewModel.navigationController.execute(
                    ShowBottomSheetBanner(bannerAction.banner)
                )

            else -> viewModel.navigationController.execute(
                ShowBanner(
                    bannerAction.banner
                )
            )
        }

        return ctx.state
    }
}
