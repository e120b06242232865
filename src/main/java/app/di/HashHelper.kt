package app.di

/**
 * Shared steps of the hand-written hashCode bodies (payloads, palettes).
 */
object HashHelper {

    /** One step of a 31-based hash: adds the long's hash to the running value, then multiplies. */
    @JvmStatic
    fun hashLong(hash: Int, multiplier: Int, value: Long): Int =
        (hash + value.hashCode()) * multiplier
}
