package app.seller.state

import app.state3.UiState

/**
 * UI state pairing a nullable seller id with a ScreenState such as Content or InitialError.
 */
data class SellerState(val sellerId: String?, val uiState: ScreenState) : UiState
