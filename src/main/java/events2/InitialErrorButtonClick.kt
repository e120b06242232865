/*
 * Product card action passing an optional exception from the initial error state.
 */
package events2

import app.error.BaseIOException

data class InitialErrorButtonClick(val coreException: BaseIOException?) : ProductCardAction
