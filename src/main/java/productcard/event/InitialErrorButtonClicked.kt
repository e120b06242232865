/*
 * Feature event for the initial error button, passing on the possibly null exception.
 */
package productcard.event

import app.error.BaseIOException

data class InitialErrorButtonClicked(
    val coreException: BaseIOException?,
) : Feature
