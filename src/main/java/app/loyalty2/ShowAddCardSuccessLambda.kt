package app.loyalty2

import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import app.navigation4.ShowResultUIDirection
import app.resultscreen.ReloadAction

class ShowAddCardSuccessLambda(
    private val fragment: LoyaltyWebAlfaFragment
) {
    suspend fun invoke() {
        with(fragment) {
            // Bundle.getInt yields 0 when the key is absent, so -1 appears only when there are no
            // arguments at all.
            val returnTo = fragmentArguments?.getInt("returnToBackStackId") ?: -1

            // Closing the result screen returns to returnTo and triggers the successful card
            // attach reload.
            viewModel.useCase.navigate(
                ShowResultUIDirection(
                    ResultScreenUIConfig(
                        screenTag = "add_card_screen_success",
                        onClckParams = OnCloseCallbackParams(
                            returnToBackstackId = returnTo,
                            action = ReloadAction.JUST_ATTACH_CARD_SUCCESSFULLY
                        )
                    )
                )
            )
        }
    }
}
