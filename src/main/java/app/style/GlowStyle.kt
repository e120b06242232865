/*
 * A width, height and color value used as a FooterItem, with equality and hashing over all three
 * fields.
 */
package app.style

class GlowStyle(
    val width: Float,
    val height: Float,
    val color: LocationReceiver = DefaultLocationReceiver,
) : FooterItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlowStyle) return false
        // The sizes are compared with compareTo, so NaN matches NaN and 0.0 differs from -0.0.
        return width.compareTo(other.width) == 0 &&
                height.compareTo(other.height) == 0 &&
                color == other.color
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + color.hashCode()
        result = 961 * result
        return result
    }
}
