package app.flags;

import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import kotlin.LazyKt;


public abstract class FeatureFlags {
    /**
     * Both flags are lazy, so their providers run only on first access.
     */
    public static final Lazy debugFlag;
    public static final Lazy releaseFlag;

    static {
        // Whether the sign-in SDK's container was started (SID.Initializer.initialize), and its negation.
        debugFlag = LazyKt.lazy(() -> KoinPlatformTools.INSTANCE.defaultContext().getOrNull() != null);
        releaseFlag = LazyKt.lazy(() -> !((Boolean) debugFlag.getValue()));
    }

    /**
     * Reads the release flag only; the debug flag is not consulted here.
     */
    public static final boolean isEnabled() {
        return ((Boolean) releaseFlag.getValue()).booleanValue();
    }
}
