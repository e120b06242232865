/*
 * Carries a bank code, state, auth code and URI, printed by toString under the label Param.
 */
package app.brinenix

data class AuthRedirectParam(
    val bankCode: String,
    val state: String,
    val authCode: String,
    val uri: String
) {
    override fun toString(): String =
        "Param(bankCode=$bankCode, state=$state, authCode=$authCode, uri=$uri)"
}
