package zaltafen.sdk.session.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Field names on the wire come from the JsonName annotations, not the property names.
 */
data class SessionInformation(
    /**
     * id сессии, в рамках которой осуществляется вызов
     */
    @SerializedName("id")
    val id: String,
    /**
     * Session expiration time
     */
    @SerializedName("expiresTime")
    val expiresTime: Long,
)
