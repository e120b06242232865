/*
 * Partners event carrying one token string, compared by value.
 */
package partners

data class JuicyScoreTokenReceived(
    val token: String,
) : PartnersEvent
