/*
 * A size-and-color value used as a FooterItem, compared and hashed on both fields.
 */
package app.style

class ElevationStyle(
    val size: Float,
    val color: LocationReceiver = DefaultLocationReceiver,
) : FooterItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElevationStyle) return false
        // Equality through compareTo agrees with Float.hashCode, so equal sizes hash alike.
        return size.compareTo(other.size) == 0 && color == other.color
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + color.hashCode()
        result = 961 * result
        return result
    }
}
