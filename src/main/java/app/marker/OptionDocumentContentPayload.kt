/*
 * Tracks option document loading and its error; a default instance starts loading with no error.
 */
package app.marker

import app.error.BaseIOException

internal data class OptionDocumentContentPayload(
    val isLoading: Boolean = true,
    val coreException: BaseIOException? = null,
) {
    companion object {
        val ERROR_CODE_WHEN_LOADING_ERROR = BaseIOException.DEFAULT_ERROR_CODE
    }
}
