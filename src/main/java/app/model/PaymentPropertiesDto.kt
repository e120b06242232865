/*
 * Holds nullable status-check settings for two payment flows, each with a maximum attempt count
 * and a Duration. The SerialName annotations set the wire keys, and ConfigDurationSerializer
 * converts both duration fields between their wire form and Duration.
 */
package app.model

import app.serialization.ConfigDurationSerializer
import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.PaymentPropertiesDto")
internal data class PaymentPropertiesDto(
    @SerialName("SBP_LOADER_STATUS_REQUESTS")
    val sbpMaxCheckStatusAttempts: Int?,
    @SerialName("SBP_LOADER_STATUS_TIMEOUT")
    @Serializable(with = ConfigDurationSerializer::class)
    val sbpMaxCheckStatusInterval: Duration?,
    @SerialName("PAY_LOADER_STATUS_REQUESTS")
    val xPayMaxCheckStatusAttempts: Int?,
    @SerialName("PAY_LOADER_STATUS_TIMEOUT")
    @Serializable(with = ConfigDurationSerializer::class)
    val xPayMaxCheckStatusInterval: Duration?,
)
