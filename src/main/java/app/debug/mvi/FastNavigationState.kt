/*
 * UI state whose only field is an optional ErrorMessage, null when absent.
 */
package app.debug.mvi

import app.state3.UiState

data class FastNavigationState(val message: ErrorMessage?) : UiState
