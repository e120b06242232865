package app.flags;

import app.di.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;


public abstract class FeatureFlags {
    /**
     * Both flags are lazy, so their providers run only on first access.
     */
    public static final Lazy debugFlag;
    public static final Lazy releaseFlag;

    static {
        debugFlag = LazyKt.lazy(ServiceFactory.checkInitialized);
        releaseFlag = LazyKt.lazy(ServiceFactory.negatedFlag);
    }

    /**
     * Reads the release flag only; the debug flag is not consulted here.
     */
    public static final boolean isEnabled() {
        return ((Boolean) releaseFlag.getValue()).booleanValue();
    }
}
