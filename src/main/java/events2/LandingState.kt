/*
 * Landing screen UI state holding a loading flag, an optional error, the landing content, the
 * chosen answer index and the source; every field except the flag may be null.
 */
package events2

import app.content.Landing
import app.state3.UiState
import com.valvotra.bnpl.productcard.api.LandingFromSource

data class LandingState(
    val isLoading: Boolean,
    val errorData: ErrorData?,
    val landing: Landing?,
    val selectedAnswer: Int?,
    val fromSource: LandingFromSource?
): UiState
