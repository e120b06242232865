/*
 * Error outcome of a client info load, holding the thrown exception.
 */
package app.client.info

data class ClientInfoError(
    val error: Exception,
) : ClientInfoState {

    override fun toString(): String = "Error(error=$error)"
}
