/*
 * Pairs a version string with an update time, read from the key utc_update_time into a
 * kotlin.time.Instant.
 */
package app.serialization3

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.remoteconfig.data.model.S3FileStatusDto")
data class S3FileStatusDto(
    val version: String,

    @SerialName("utc_update_time")
    val utcUpdateTime: Instant,
)
