/*
 * Works like ShowAddCardErrorLambda, but for success: it navigates to the add_card_screen_success
 * result screen without any exception. Closing that screen returns to the stored back stack entry
 * with JUST_ATTACH_CARD_SUCCESSFULLY as the back action.
 */
package app.loyalty2

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import app.navigation4.ShowResultUI
import app.resultscreen.ReloadAction

class ShowAddCardSuccessLambda(
    private val fragment: LoyaltyWebAlfaFragment
) {
    suspend fun invoke() {
        with(fragment) {
            // The back stack id comes from the fragment arguments, and -1 is used when there are
            // none.
            val returnTo = fragmentArguments?.getInt("returnToBackStackId") ?: -1

            viewModel.useCase.navigate(
                ShowResultUI(
                    ResultScreenUIConfig(
                        screenId = "add_card_screen_success",
                        onCloseCallbackParams = OnCloseCallbackParams(
                            navigateBackStackEntryId = returnTo,
                            onBackAction = ReloadAction.JUST_ATTACH_CARD_SUCCESSFULLY
                        )
                    )
                )
            )
        }
    }
}
