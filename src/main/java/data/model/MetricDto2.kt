package data.model

import kotlinx.serialization.Serializable

@Serializable
data class MetricDto2(
    val event: String?,
    val eventStyle: String?,
    val eventVersion: Int?,
    val step: Int?,
    val source: String?,
    val clientId: Long?,
    val sessionId: String?,
    val userType: String?,
) {
    /**
     * Prints every field, including clientId and sessionId, but labels the output MetricDto rather
     * than MetricDto2.
     */
    override fun toString(): String =
        "MetricDto(event=$event, eventStyle=$eventStyle, eventVersion=$eventVersion, step=$step, " +
            "source=$source, clientId=$clientId, sessionId=$sessionId, userType=$userType)"
}
