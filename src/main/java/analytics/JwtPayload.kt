/*
 * A serializable payload holding one required sid string, under a fixed serial name.
 */
package analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.analytics.AnalyticsParamsHolder.Impl.decodeSessionIdFromToken.JwtPayload")
data class JwtPayload(
    val sid: String,
)
