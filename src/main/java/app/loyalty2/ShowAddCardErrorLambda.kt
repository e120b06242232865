/*
 * Tells the fragment's use case to navigate to the result screen with id error_add_card. That
 * screen is built around a DetailedException with a fixed message and code 500. Closing it returns
 * to the back stack entry read from the fragment arguments and passes RETRY_LOYALTY_CARD_ATTACH as
 * the back action.
 */
package app.loyalty2

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import app.error.DetailedException
import app.navigation4.ShowResultUI
import app.resultscreen.ReloadAction

class ShowAddCardErrorLambda(
    private val fragment: LoyaltyWebAlfaFragment
) {
    suspend fun invoke() {
        with(fragment) {
            // Falls back to -1 when the fragment has no arguments, so the close callback always
            // gets a back stack id.
            val returnTo = fragmentArguments?.getInt("returnToBackStackId") ?: -1

            viewModel.useCase.navigate(
                ShowResultUI(
                    ResultScreenUIConfig(
                        screenId = "error_add_card",
                        throwable = DetailedException(
                            "Ошибка привязки карты", 500, "", null
                        ),
                        onCloseCallbackParams = OnCloseCallbackParams(
                            navigateBackStackEntryId = returnTo,
                            onBackAction = ReloadAction.RETRY_LOYALTY_CARD_ATTACH
                        )
                    )
                )
            )
        }
    }
}
