package app.product.util

/**
 * Shared steps of the hand-written equals/hashCode/toString bodies (payloads, actions, palettes).
 */
object ToStringHelper {

    /** One step of a 31-based hash: adds the string's hash to the running value, then multiplies. */
    @JvmStatic
    fun hashString(hash: Int, multiplier: Int, value: String?): Int =
        (hash + (value?.hashCode() ?: 0)) * multiplier

    /** Appends the last field value and the closing text, and returns the built string. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** Appends the last field value and the closing text, and returns the built string. */
    @JvmStatic
    fun finish(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
