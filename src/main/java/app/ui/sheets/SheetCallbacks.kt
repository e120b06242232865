/*
 * Runs one of four single-argument actions on a DocumentViewModel, chosen by the kind fixed at
 * construction. Kind 0 answers a DisposableEffectScope with an EffectDisposable over the view
 * model. Kind 1 logs a Throwable and passes it to the view model's update inside a
 * DispatchingFunction. Kind 2 and every other value return a new PurchaseOptionDocumentsState with
 * loading set to true or false.
 */
package app.ui.sheets

import app.dispatch2.DispatchingFunction
import app.marker.InitialData
import app.marker.OptionDocumentContentPayload
import app.marker.PurchaseOptionDocumentsState
import app.state3.StateViewModel
import documents.DocumentViewModel
import effects.EffectDisposable
import timber.log.Timber

/**
 * Single-argument callbacks bound to a [DocumentViewModel]; [kind] selects which one runs.
 */
class SheetCallbacks(private val viewModel: DocumentViewModel, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the argument's type and throws ClassCastException for
                // anything else; the scope itself is not used.
                p1 as androidx.compose.runtime.DisposableEffectScope
                val documentViewModel = viewModel
                return EffectDisposable(documentViewModel, 4)
            }
            1 -> {
                val error = p1 as Throwable
                Timber.d(error)
                val stateViewModel: StateViewModel = viewModel
                // Kind 1 needs the view model to also be a StateViewModel, because the error is
                // handed to its update call.
                stateViewModel.update(DispatchingFunction(15, stateViewModel, error))
                return Unit
            }
            2 -> {
                p1 as PurchaseOptionDocumentsState
                // The new state takes initialData from the view model's current state, not from
                // the argument, and swaps in a payload with no error. Kind 2 sets isLoading to
                // true; any other kind sets it to false.
                val current = viewModel.currentState() as PurchaseOptionDocumentsState
                val payload = OptionDocumentContentPayload(true, null)
                val initialData: InitialData = current.initialData
                return PurchaseOptionDocumentsState(initialData, payload)
            }
            else -> {
                p1 as PurchaseOptionDocumentsState
                val current = viewModel.currentState() as PurchaseOptionDocumentsState
                val payload = OptionDocumentContentPayload(false, null)
                val initialData: InitialData = current.initialData
                return PurchaseOptionDocumentsState(initialData, payload)
            }
        }
    }
}
