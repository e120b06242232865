package app.timeout2;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class TimeoutConfig {
    public final long timeout;

    public TimeoutConfig() {
        // Static field read; initializes the class before the duration is built.
        Object ignored = kotlin.time.Duration.Companion;
        // Fixed timeout of three seconds, stored as a packed duration long.
        this.timeout = DurationKt.toDuration(3, DurationUnit.SECONDS);
    }
}
