/*
 * Disposable payload wrapping an optional BaseIOException, compared by value as a data class.
 */
package app.widget

import app.error.BaseIOException
import app.state.holder.Disposable

data class CoreExceptionButtonClickDsPayload(val coreException: BaseIOException?) : Disposable
