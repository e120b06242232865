/*
 * A failed send outcome carrying a result code, a message and whether the user can resolve it.
 */
package app.push

import app.result.SendResult

data class SendError(val resultCode: Int, val message: String, val isUserResolvableError: Boolean) : SendResult() {

    override fun toString(): String =
        "Error(resultCode=$resultCode, message=$message, isUserResolvableError=$isUserResolvableError)"
}
