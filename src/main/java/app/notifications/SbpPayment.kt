/*
 * Serializable snapshot of a payment, with value equality over id, statusName and status. A
 * companion lookup maps lowercase status keys to the known PaymentStatus2 instances.
 */
package app.notifications

import kotlinx.serialization.Serializable

@Serializable
class SbpPayment(
    val id: String,
    val statusName: String,
    val status: PaymentStatus2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SbpPayment) return false
        if (id != other.id) return false
        if (statusName != other.statusName) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + statusName.hashCode()
        // The status hash is its name's hash, which matches PaymentStatus2 equality, so equal
        // snapshots hash alike.
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "SbpPayment(id=$id, statusName=$statusName, status=$status)"
    }

    companion object {
        /**
         * Keys are each status's own name, so lookups must use lowercase keys such as "paid". A
         * duplicated name would keep the last entry put.
         */
        val byName: Map<String, PaymentStatus2> = buildMap {
            for (status in listOf(
                PaidStatus("paid"),
                ErrorStatus("error"),
                RejectedStatus("rejected"),
                CancelledStatus("cancelled"),
            )
            ) {
                put(status.name, status)
            }
        }
    }
}
