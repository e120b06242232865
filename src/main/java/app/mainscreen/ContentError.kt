/*
 * Screen status wrapping a BaseIOException; toString prints it as ERROR(error=...).
 */
package app.mainscreen

import app.error.BaseIOException

data class ContentError(val error: BaseIOException) : ScreenStatus {
    override fun toString(): String = "ERROR(error=$error)"
}
