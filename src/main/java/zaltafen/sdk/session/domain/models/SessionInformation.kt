package zaltafen.sdk.session.domain.models

import serialization.JsonName

/**
 * Field names on the wire come from the JsonName annotations, not the property names.
 */
data class SessionInformation(
    /**
     * id сессии, в рамках которой осуществляется вызов
     */
    @JsonName("id")
    val id: String,
    /**
     * Session expiration time
     */
    @JsonName("expiresTime")
    val expiresTime: Long,
)
