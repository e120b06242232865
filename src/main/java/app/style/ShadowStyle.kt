/*
 * A size-and-color FooterItem that is compared and hashed on both fields.
 */
package app.style

class ShadowStyle(
    val size: Float,
    val color: LocationReceiver = DefaultLocationReceiver,
) : FooterItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowStyle) return false
        // Equality through compareTo agrees with Float.hashCode: NaN equals NaN, and 0.0 and -0.0
        // differ.
        return size.compareTo(other.size) == 0 && color == other.color
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + color.hashCode()
        result = 961 * result
        return result
    }
}
