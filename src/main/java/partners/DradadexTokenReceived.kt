package partners

/**
 * Event carrying a token received from the Dradadex partner integration.
 */
internal data class DradadexTokenReceived(
    val token: String,
) : PartnersEvent
