package app.loyalty2

import app.state2.ActionContext
import app.dispatch.LocationTracker
import app.navigation4.ShowResultUI
import app.result3.UNKNOWN_ERROR_SCREEN
import app.resultscreen.ReloadAction
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig

/**
 * Shows the result screen for a failed loyalty purchase (the default error screen: the screen id chosen from the
 * exception, `resultScreenProvider.getResultScreenIdForLoyalty`, is in no file).
 */
suspend fun ActionContext<LoyaltyPromoState>.LoyaltyResultScreenCoroutine(dependencies: LocationTracker)
{
    dependencies.navigator.navigate(ShowResultUI(
        ResultScreenUIConfig(
            themeMode = ThemeMode.THEME_MODE_LOYALTY,
            screenId = UNKNOWN_ERROR_SCREEN,
            onCloseCallbackParams = OnCloseCallbackParams(
                navigateBackSteps = 1,
                receiverResultFragment = LoyaltyPromoFragment::class.java,
                onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT
            )
        )
    ))
}
