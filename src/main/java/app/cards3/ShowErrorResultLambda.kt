/*
 * Maps a failure to error info and opens the error result screen through the view model's
 * resultNavigator, with close parameters that lead back to card selection.
 */
package app.cards3

import androidx.core.os.bundleOf
import app.errors.map
import app.result3.showErrorScreen
import app.resultscreen.ReloadAction
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class ShowErrorResultLambda(
    private val viewModel: CardsListViewModel,
    private val error: Throwable,
) {

    suspend operator fun invoke() {
        val errorInfo = error.map()
        val fragmentArgs = SelectCardFragmentArgs.fromSavedStateHandle(viewModel.savedState)
        val reloadParams = bundleOf("orderId" to fragmentArgs.orderId)
        // Closing goes back one step to SelectCardFragment with the same orderId and asks it to
        // reload and send its analytics event.
        val closeActionParams = OnCloseCallbackParams(
            receiverResultFragment = SelectCardFragment::class.java,
            navigateBackSteps = 1,
            dataParams = reloadParams,
            onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT,
        )
        viewModel.resultNavigator.showErrorScreen(errorInfo, closeActionParams)
    }
}
