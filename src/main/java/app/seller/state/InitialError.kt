package app.seller.state

import app.error.BaseIOException

/**
 * Screen state holding an InitialError exception that may be null.
 */
data class InitialError(val coreException: BaseIOException?) : ScreenState
