/*
 * Describes a navigation to the add-new-card destination, carrying an optional order id, an
 * optional source name and a toolbar flag. The navigation component takes the target from actionId
 * and the values from arguments. equals and hashCode compare and hash those same three values, so
 * two requests built with identical values are equal.
 */
package app.orderdetails

import android.os.Bundle
import androidx.navigation.NavDirections

class AddNewCardArgs(
    val orderId: String?,
    val sourceFragment: String?,
    val isVisibleToolbar: Boolean,
) : NavDirections {
    override val actionId: Int
        get() = R.id.addNewCard

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddNewCardArgs) return false
        if (orderId != other.orderId) return false
        if (isVisibleToolbar != other.isVisibleToolbar) return false
        if (sourceFragment != other.sourceFragment) return false
        return true
    }

    /**
     * Hashes orderId, isVisibleToolbar and sourceFragment in that order, with null as 0. For
     * example, with both strings null and the flag false, 0*31+1237 gives 1237, then 1237*31+0
     * gives 38347.
     */
    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = (result * 31) + isVisibleToolbar.hashCode()
        result = (result * 31) + (sourceFragment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder("AddNewCard(orderId=")
            .append(orderId).append(", isVisibleToolbar=").append(isVisibleToolbar).append(", sourceFragment=")
            .append(sourceFragment)
        .append(")").toString()
    }

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, and a null id is stored as a null entry rather
            // than left out.
            val result = Bundle()
            result.putString("orderId", this.orderId)
            result.putBoolean("isVisibleToolbar", this.isVisibleToolbar)
            result.putString("sourceFragment", this.sourceFragment)
            return result
        }
}
