/*
 * Holds navigation arguments with one required brandId string. Equality, hashing and text all
 * follow that single field. fromBundle rebuilds an instance from a Bundle, rejecting a missing key
 * or a null value.
 */
package app.events

import android.os.Bundle
import androidx.navigation.NavArgs

class BrandFlowFragmentArgs(
    val brandId: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandFlowFragmentArgs) return false
        if (brandId != other.brandId) return false
        return true
    }

    /**
     * Uses only brandId's hash, which matches equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = brandId.hashCode()
        return result
    }

    override fun toString(): String ="BrandFlowFragmentArgs(brandId=${brandId})"
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle) : BrandFlowFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = BrandFlowFragmentArgs::class.java.classLoader
            return BrandFlowFragmentArgs(
                when {
                    // A key that is absent and a key mapped to null both raise
                    // IllegalArgumentException, but each gets its own message.
                    !bundle.containsKey("brandId") ->
                        throw IllegalArgumentException(
                                """Required argument "brandId" is missing and does not have an android:defaultValue"""
                            )
                    else -> bundle.getString("brandId") ?: throw IllegalArgumentException(
                                """Argument "brandId" is marked as non-null but was passed a null value."""
                            )
                }
            )
        }
    }
}
