/*
 * Serializable metric record with eight nullable fields. The mask-taking constructor forwards
 * every value unchanged, and toString prints the record under the name MetricDto.
 */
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
    /** Called by MetricDtoSerializer2; every field is nullable and one never read stays null. */
    constructor(seen: Int, event: String?, eventStyle: String?, eventVersion: Int?, step: Int?, source: String?,
        clientId: Long?, sessionId: String?, userType: String?) :
        this(event, eventStyle, eventVersion, step, source, clientId, sessionId, userType)


    /**
     * The printed name is MetricDto, not MetricDto2, so log output does not show the class suffix.
     */
    override fun toString(): String =
        "MetricDto(event=$event, eventStyle=$eventStyle, eventVersion=$eventVersion, step=$step, " +
            "source=$source, clientId=$clientId, sessionId=$sessionId, userType=$userType)"
}
