/*
 * JSON shape of the push extra that DeeplinkParser decodes; only its deeplink string is read.
 */
package app.deeplink

import kotlinx.serialization.Serializable

/**
 * Decoding errors for this type are thrown straight out of parse, outside its try block.
 */
@Serializable
class DeeplinkNotification(
    val deeplink: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeeplinkNotification) return false
        if (deeplink != other.deeplink) return false
        return true
    }

    override fun hashCode(): Int {
        return deeplink.hashCode()
    }

    override fun toString(): String {
        return "DeeplinkNotification(deeplink=$deeplink)"
    }
}
