/*
 * Opens an error result screen whose back action depends on the option type, so closing it can
 * retry the card attach for that kind of option; the state is returned unchanged.
 */
package app.payment2

import app.resultscreen.ReloadAction
import app.result3.ErrorInfo
import app.screen2.ApiError
import app.state2.ActionContext
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.R
import resultscreen.navigateToResult

internal suspend fun OrderDetailsViewModel.retryCardAttach(ctx: ActionContext<*>): OrderDetailsViewModelState {
    val special = (ctx.action as OptionSpecialAction).option
    // Any option other than discount, shift or split gives a null back action.
    val action = when (special) {
        is OptionDiscount -> ReloadAction.RETRY_DISCOUNT_CARD_ATTACH
        is OptionShift -> ReloadAction.RETRY_SHIFT_CARD_ATTACH
        is OptionSplit -> ReloadAction.RETRY_SPLIT_CARD_ATTACH
        else -> null
    }
    val info = ErrorInfo(null, ApiError("", null), null)
    // Closing the result screen returns to the order details navigation graph entry.
    resultFlowLauncher.navigateToResult(
        info,
        OnCloseCallbackParams(
            navigateBackStackEntryId = R.id.orderDetailsFullNavGraph,
            onBackAction = action
        )
    )
    return ctx.state as OrderDetailsViewModelState
}
