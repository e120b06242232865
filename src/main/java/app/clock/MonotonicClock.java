/*
 * Singleton ClockSource whose marks count nanoseconds from MonotonicClockBase's class
 * initialization.
 */
package app.clock;

public final class MonotonicClock implements ClockSource {
    public static final MonotonicClock instance = new MonotonicClock();

    @Override
    public final TimeMark now() {
        // Marks are offsets from a fixed start, not raw nanoTime values.
        return new TimeMark(MonotonicClockBase.elapsedNanos());
    }

    @Override
    public final String toString() {
        int marker = MonotonicClockBase.unused;
        return "TimeSource(System.nanoTime())";
    }
}
