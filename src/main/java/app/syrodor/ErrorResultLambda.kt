/*
 * Turns a failure into a result-screen error with ErrorMapper and hands it to the view model's
 * result screen holder, using the default close callback parameters.
 */
package app.syrodor

import errors.ErrorMapper
import resultscreen.navigateToResult
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

internal class ErrorResultLambda(
   private val viewModel: SyroDorViewModel,
   private val error: Throwable,
) {
   // Shows the error result screen for the given failure.
   suspend fun run() {
      val resultError = ErrorMapper.mapError(error)
      viewModel.resultScreen.navigateToResult(resultError, OnCloseCallbackParams.DEFAULT)
   }
}
