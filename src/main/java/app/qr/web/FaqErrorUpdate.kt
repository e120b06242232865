package app.qr.web

import app.faq.FaqError
import app.state3.UiState
import errors.toBaseIOException

/** Case 13 of the merged [ErrorStateUpdate] (its lines moved here): the FAQ's load failure replaces its state. */
class FaqErrorUpdate(val error: Throwable) : (UiState) -> UiState {
    override fun invoke(p1: UiState): UiState = FaqError(error.toBaseIOException())
}
