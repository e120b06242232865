/*
 * Shows the loyalty-themed result screen for a failed purchase. The screen id comes from
 * resultScreenProvider, given the thrown exception and LoyaltyOptionPaymentOption. Closing the
 * screen goes back one step to LoyaltyPromoFragment with a reload-and-analytics action.
 */
package app.loyalty2

import app.state2.ActionContext
import app.dispatch.LocationTracker
import app.error.LoyaltyOptionPaymentOption
import app.navigation4.ShowResultUI
import app.resultscreen.ReloadAction
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig

suspend fun ActionContext<LoyaltyPromoState>.LoyaltyResultScreenCoroutine(dependencies: LocationTracker)
{
    // This works only for NavigateToErrorAction; any other action type throws ClassCastException
    // here.
    val exception = (action as NavigateToErrorAction).throwable
    dependencies.navigator.navigate(ShowResultUI(
        ResultScreenUIConfig(
            themeMode = ThemeMode.THEME_MODE_LOYALTY,
            screenId = dependencies.resultScreenProvider.getResultScreenIdForLoyalty(exception, LoyaltyOptionPaymentOption),
            onCloseCallbackParams = OnCloseCallbackParams(
                navigateBackSteps = 1,
                receiverResultFragment = LoyaltyPromoFragment::class.java,
                onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT
            )
        )
    ))
}
