/*
 * Pairs a push external id with a client id.
 */
package app.push

data class PushParam(val pushExternalId: String, val clientId: String) {

    override fun toString(): String = "Param(pushExternalId=$pushExternalId, clientId=$clientId)"
}
