/*
 * Banner action input from the error button, carrying the nullable exception.
 */
package storecontent

import app.error.BaseIOException

data class InitialErrorButtonClicked(
    val coreException: BaseIOException?,
): BannerActionInput
