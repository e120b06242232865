/*
 * Error action wrapping a nullable BaseIOException, with a hand-written toString label.
 */
package events2

import app.error.BaseIOException

data class InitialErrorCoreClick(val coreException: BaseIOException?): ErrorAction {
    override fun toString(): String = "InitialErrorButtonClick(coreException=$coreException)"
}
