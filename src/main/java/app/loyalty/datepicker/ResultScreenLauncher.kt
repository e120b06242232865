/*
 * Opens the result screen after a loyalty date picker failure. launch takes the view model from
 * the navigation holder and the failure from the action context, then navigates with a result
 * config. The screen id is built from the failure's error, and the close behaviour steps back once
 * with a reload action.
 */
package app.loyalty.datepicker

import app.navigation4.ShowResultUIDirection
import app.resultscreen.ReloadAction
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import holders.NavDirectionsHolder
import loyalty.LoyaltyDatePickerViewModel

/**
 * Создает конфиг для [ResultScreenUIConfig] и открывает с ним экран результата.
 */
class ResultScreenLauncher(
    private val resultHolder: NavDirectionsHolder,
    private val paramsHolder: ActionContext<*>,
) {
    suspend fun launch() {
        // Both casts use plain as, so launch throws ClassCastException when the holder or the
        // context carries a different type.
        val viewModel = resultHolder.value as LoyaltyDatePickerViewModel
        val failure = paramsHolder.action as LoyaltyDatePickerFailure
        // The screen id comes from mapping the failure's error with no replacement error. Closing
        // the screen navigates back one step and passes the reload-and-analytics back action.
        viewModel.navigate(
            ShowResultUIDirection(
                resultScreenData = ResultScreenUIConfig(
                    screenId = viewModel.scrollState.mapError(
                        error = failure.error,
                        replaceError = null
                    ),
                    onCloseCallbackParams = OnCloseCallbackParams(
                        navigateBackSteps = 1,
                        onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT
                    )
                )
            )
        )
    }

}
