/*
 * Pairs an optional I/O exception with the OfflineErrorAction chosen for it.
 */
package partners

import app.error.BaseIOException

data class OfflineErrorData(
    val coreException: BaseIOException?,
    val action: OfflineErrorAction,
)
