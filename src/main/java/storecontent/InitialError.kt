/*
 * Store UI state for a failed initial load, with a nullable exception.
 */
package storecontent

import app.error.BaseIOException

data class InitialError(
    val coreException: BaseIOException?,
) : StoreUiState
