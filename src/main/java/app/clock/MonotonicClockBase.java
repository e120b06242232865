/*
 * Captures System.nanoTime once at class initialization; elapsedNanos returns the time since then,
 * for example about 2,000,000 two milliseconds later.
 */
package app.clock;

public abstract class MonotonicClockBase implements ClockSource {
    public static final int unused;
    public static final long startNanos;

    static {
        unused = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
