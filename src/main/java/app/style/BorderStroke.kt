/*
 * A size-and-color value whose equality and hashing cover both fields.
 */
package app.style

class BorderStroke(
    val size: Float,
    val color: LocationReceiver = DefaultLocationReceiver,
) : AppConfig {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false
        // compareTo treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // Float.hashCode.
        return size.compareTo(other.size) == 0 && color == other.color
    }

    override fun hashCode(): Int{
        var result = size.hashCode()
        result = 31 * result + color.hashCode()
        result = 961 * result
        return result
    }
}
