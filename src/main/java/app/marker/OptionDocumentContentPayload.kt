package app.marker

import app.error.BaseIOException
import app.error.CoreException

/**
 * A new payload starts in loading with no error, so the first render shows progress.
 */
internal data class OptionDocumentContentPayload(
    val isLoading: Boolean = true,
    val coreException: CoreException? = null,
) {
    companion object {
        val ERROR_CODE_WHEN_LOADING_ERROR = BaseIOException.DEFAULT_ERROR_CODE
    }
}
