/*
 * Two StateStatus values: a failure carrying its BaseIOException, and an empty state.
 */
package wishlist.event

import app.error.BaseIOException

data class Error(val error: BaseIOException) : StateStatus

object EmptyState : StateStatus
