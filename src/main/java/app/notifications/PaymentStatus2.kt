/*
 * Sealed base for payment statuses whose equality and hash depend only on name. Two instances with
 * the same name are therefore equal even if their subclasses differ.
 */
package app.notifications

import kotlinx.serialization.Serializable

@Serializable
sealed class PaymentStatus2(
    val name: String,
) {

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentStatus2) return false
        if (name != other.name) return false
        return true
    }

    final override fun hashCode(): Int {
        return name.hashCode()
    }
}
