/*
 * Holds a domain string and a kotlin.time Duration whose unit travels with the value.
 */
package app.remoteconfig

import kotlin.time.Duration

data class WebInteractionProperties(
    val requestTrustedDomain: String,
    val limitTokenLifetimeSeconds: Duration
): ConfigProperties
