package app.reflect;

import storage.ProbeTask;

/**
 * Holds a single shared cached ProbeTask in a static field, null until assigned.
 */
public final class ReflectionRegistry {
    public static ProbeTask cachedSerializer;
    public static final ReflectionRegistry instance = new ReflectionRegistry();
}
