package app.syrodor

import app.errors.ErrorMapper
import app.result3.ResultScreenLauncher
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

/**
 * Holds one failure so it can be shown later from a coroutine.
 */
internal class ErrorResultLambda(
   private val viewModel: SyroDorViewModel,
   private val error: Throwable,
) {
   // Shows the error result screen for the given failure.
   suspend fun run() {
      // The raw throwable is mapped first so the result screen only receives a result error.
      val resultError = ErrorMapper.toResultError(error)
      ResultScreenLauncher.show(viewModel.resultScreen, resultError, OnCloseCallbackParams.DEFAULT)
   }
}
