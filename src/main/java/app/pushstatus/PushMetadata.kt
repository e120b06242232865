/*
 * Pairs a client id with a push external id. Both kotlinx.serialization, under the given serial
 * name, and Java serialization can serialize it. Equality and hashing use both fields, while
 * toString prints the short name Metadata.
 */
package app.pushstatus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.push.status.Metadata")
class PushMetadata(
    val clientId: String,
    val pushExternalId: String,
) : java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushMetadata) return false
        if (clientId != other.clientId) return false
        if (pushExternalId != other.pushExternalId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = clientId.hashCode()
        result = (result * 31) + pushExternalId.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("Metadata(clientId=")
            .append(clientId).append(", pushExternalId=").append(pushExternalId)
        .append(")").toString()
    }
}
