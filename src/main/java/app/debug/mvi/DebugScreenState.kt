/*
 * UI state holding auth mode, wishlist counter and optional snackbar text and device id.
 */
package app.debug.mvi

import app.auth.AuthMode
import app.state3.UiState

data class DebugScreenState(
    val mode: AuthMode,
    val snackbarMessage: String?,
    val currentWishlistCounter: Int,
    val deviceId: String?
) : UiState {
    companion object
}
