package app.geometry

/**
 * A two dimensional size that uses a [LocationReceiver] for [width] and [height].
 *
 * @param width The width.
 * @param height The height.
 */
class Size2(
    val width: LocationReceiver,
    val height: LocationReceiver
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Size2) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = width.hashCode()
        val i2 = i * 31
        val hashCode = height.hashCode()
        // With width hash 2 and height hash 5 the result is 2 * 31 + 5 = 67.
        return i2 + hashCode
    }

    override fun toString() = "Size(width=$width, height=$height)"

    /**
     * A two dimensional size that uses [AppEnvironmentBuilder] for [width] and [height].
     */
    companion object {
        /**
         * Shared instance; equals still compares by value, so a new Size2 built from the same
         * receivers equals it.
         */
        @JvmField
        val EMPTY: Size2 = Size2(AppEnvironmentBuilder, AppEnvironmentBuilder)
    }
}
