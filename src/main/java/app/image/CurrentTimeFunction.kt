package app.image

/**
 * Function reference to [System.currentTimeMillis].
 */
object CurrentTimeFunction : () -> Long {
    /**
     * Wall-clock milliseconds since the Unix epoch; jumps if the system clock is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
