/*
 * Bottom action wrapping a nullable BaseIOException; its hand-written toString prints a fixed
 * label followed by the exception.
 */
package events2

import app.error.BaseIOException

data class InitialErrorButtonTap(val coreException: BaseIOException?): BottomAction {
    override fun toString(): String = "InitialErrorButtonClick(coreException=$coreException)"
}
