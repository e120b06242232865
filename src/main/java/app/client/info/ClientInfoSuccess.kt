/*
 * Success outcome of a client info load; its ClientInfo may be null.
 */
package app.client.info

data class ClientInfoSuccess(
    val state: ClientInfo?,
) : ClientInfoState {

    override fun toString(): String = "Data(state=$state)"
}
