/*
 * Describes navigation to the product card action with a variant id. The id goes into a string
 * argument under the key variantId.
 */
package app.productcard.navigation

import android.os.Bundle
import androidx.navigation.NavDirections

class ToProductCardVariantAction(val variantId: String) : NavDirections {
    /**
     * The action id matches the one in ToProductCardAction; only the argument key differs.
     */
    override val actionId: Int
        get() = R.id.to_productCard

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("variantId", this.variantId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashing depend on variantId alone.
        if (other !is ToProductCardVariantAction) return false
        if (variantId != other.variantId) return false
        return true
    }

    override fun hashCode(): Int {
        return this.variantId.hashCode()
    }

    override fun toString(): String {
        return "ToProductCard(variantId=" + this.variantId + ")"
    }
}
