/*
 * Holds a nullable trusted domain and token lifetime, converted by QueryItemSerializer.
 */
package app.model

import kotlin.time.Duration
import kotlinx.serialization.Serializable

@Serializable(with = QueryItemSerializer::class)
data class WebInteractionPropertiesDto(val requestTrustedDomain: String?, val limitTokenLifetime: Duration?) {
  companion object
}
