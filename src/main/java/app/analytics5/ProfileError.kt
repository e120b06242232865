/*
 * A UiEvent wrapping one BaseIOException; equality defers to the exception's own equals.
 */
package app.analytics5

import app.error.BaseIOException

data class ProfileError(
    val error: BaseIOException
) : UiEvent
