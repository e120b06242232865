/*
 * A width, height and color value whose equality and hash cover all three fields.
 */
package app.style

class EdgeInsets(
    val width: Float,
    val height: Float,
    val color: LocationReceiver = DefaultLocationReceiver,
) : AppConfig {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdgeInsets) return false
        // compareTo treats NaN as equal to itself and -0.0 as unequal to 0.0, which is consistent
        // with Float.hashCode.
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
