package app.reflect;


/**
 * Holds a single shared cached app.core.ProbeTask in a static field, null until assigned.
 */
public final class ReflectionRegistry {
    public static app.core.ProbeTask cachedSerializer;
    public static final ReflectionRegistry instance = new ReflectionRegistry();
}
