/*
 * Carries the brandId navigation argument used by the brand screen. Two instances are equal
 * exactly when their brandId strings match. fromBundle demands that key and a non-null string
 * value.
 */
package app.events

import android.os.Bundle
import androidx.navigation.NavArgs

class BrandFragmentArgs(
    val brandId: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrandFragmentArgs) return false
        if (brandId != other.brandId) return false
        return true
    }

    /**
     * Derived solely from brandId, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = brandId.hashCode()
        return result
    }

    override fun toString(): String ="BrandFragmentArgs(brandId=${brandId})"
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle) : BrandFragmentArgs {
            bundle.classLoader = BrandFragmentArgs::class.java.classLoader
            // The when expression either yields the string or throws. For example, a bundle
            // mapping brandId to null fails with the non-null message.
            return BrandFragmentArgs(
                when {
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
