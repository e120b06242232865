/*
 * AuthInfoCompanion variant holding a BaseIOException, which may be null.
 */
package app.navigation

import app.error.BaseIOException

data class InitialError(val coreException: BaseIOException?) : AuthInfoCompanion
