/*
 * Opens the banner from a ShowBanner action: type "slide" navigates to a bottom sheet, any other
 * type to ShowBanner2, and the context's state is returned unchanged.
 */
package app.orders

import app.state2.ActionContext
import app.result.ResultScreenPresenter
import app.navigation4.ShowBottomSheetBanner
import app.navigation4.ShowBanner2

class OpenBannerSuspend(
    private val holder: ResultScreenPresenter,
) {

    suspend operator fun invoke(action: ActionContext<*>): Any? {
        // Throws a ClassCastException unless the current action is a ShowBanner.
        val banner = (action.action as ShowBanner).banner
        (when (banner.type) {
            "slide" -> ShowBottomSheetBanner(banner)
            else -> ShowBanner2(banner)
        }).let {
            holder.navigate(it)
        }
        return action.state
    }

}
