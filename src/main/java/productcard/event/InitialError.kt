/*
 * Product card state for an initial error, whose exception may be null.
 */
package productcard.event

import app.error.BaseIOException

data class InitialError(
    val coreException: BaseIOException?,
) : ProductCardState
