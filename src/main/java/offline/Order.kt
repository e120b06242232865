/*
 * Serializable order status whose statusText defaults to rejectionReason when the input omits it,
 * because kotlinx serialization fills missing fields from constructor defaults.
 */
package offline

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.offline.domain.models.OfflineOrdersScoring.Order")
data class Order(
    val orderId: String?,
    val statusCode: OrderStatus,
    val rejectionReason: String?,
    val statusText: String? = rejectionReason,
    val orderLive: Int?
) {

    // Identity covers only orderId, statusCode and rejectionReason
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Order

        if (orderId != other.orderId) return false
        if (statusCode != other.statusCode) return false
        if (rejectionReason != other.rejectionReason) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, so orders differing only in statusText or
     * orderLive are equal and share a hash; a null orderId or rejectionReason contributes 0.
     */
    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + (rejectionReason?.hashCode() ?: 0)
        return result
    }
}
