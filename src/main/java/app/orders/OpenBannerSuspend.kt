package app.orders

import app.state2.ActionContext
import app.result.ResultScreenPresenter
import app.navigation4.ShowBottomSheetBannerDirection
import app.navigation4.ShowBanner2

class OpenBannerSuspend(
    private val holder: ResultScreenPresenter,
) {

    suspend operator fun invoke(action: ActionContext): Any? {
        // Throws a ClassCastException unless the current action is a BannerSource.
        val banner = (action.action as BannerSource).banner
        (when (banner.type) {
            "slide" -> ShowBottomSheetBannerDirection(banner)
            else -> ShowBanner2(banner)
        }).let {
            holder.paymentsGateway.navigate(it)
        }
        return action.state
    }

}
