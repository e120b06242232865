/*
 * Screen state pairing a nullable store id with the current store UI state.
 */
package storecontent

import state.ScreenState

data class DetailedStoreState(
    val storeId: String?,
    val uiState: StoreUiState,
) : ScreenState
