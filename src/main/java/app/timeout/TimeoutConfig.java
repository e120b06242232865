/*
 * Exposes a sixty-second default timeout as a raw Duration long, computed once in the static
 * initializer.
 */
package app.timeout;

import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class TimeoutConfig {
    public static final TimeoutHolder Companion = new TimeoutHolder();
    public static final long DEFAULT_TIMEOUT;

    static {
        DEFAULT_TIMEOUT = DurationKt.toDuration(60, DurationUnit.SECONDS);
    }
}
