/*
 * Describes navigation to the product card destination. The product id travels as a single string
 * under the key productId, and it alone drives equality.
 */
package app.productcard.navigation

import android.os.Bundle
import androidx.navigation.NavDirections

class ToProductCardAction(val productId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.to_productCard

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The non-null productId is stored as is; an empty string is passed through unchanged.
            result.putString("productId", this.productId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another ToProductCardAction with the same productId is equal.
        if (other !is ToProductCardAction) return false
        if (productId != other.productId) return false
        return true
    }

    override fun hashCode(): Int {
        return this.productId.hashCode()
    }

    override fun toString(): String {
        return "ToProductCard(productId=" + this.productId + ")"
    }
}
