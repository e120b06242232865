/*
 * Wraps another provider and computes its value at most once under a lock. Later calls return the
 * cached value without locking. Wrapping an existing SynchronizedLazy returns it unchanged.
 */
package di.provider;

public final class SynchronizedLazy implements Provider2 {
    public static final Object UNINITIALIZED;
    public volatile Provider2 delegate;
    public volatile Object cache;

    static {
        UNINITIALIZED = new Object();
    }

    @Override
    public final Object get() {
        Object instance;
        Object cache = this.cache;
        Object obj = SynchronizedLazy.UNINITIALIZED;
        // Fast path: once the value is cached, reads skip the lock entirely.
        if(cache == obj) {
            synchronized(this) {
                instance = this.cache;
                if(instance == obj) {
                    instance = this.delegate.get();
                    // If the delegate re-entered get on this object and stored a value, a
                    // different result is rejected. A result that is the identical object is
                    // accepted.
                    Object instance2 = this.cache;
                    if(instance2 != obj && instance2 != instance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + instance2 + " & " + instance + ". This is likely due to a circular dependency.");
                    }

                    this.cache = instance;
                    // The delegate is read only while the cache holds the sentinel, so later calls
                    // never use this null.
                    this.delegate = null;
                }
            }
            return instance;
        }

        return cache;
    }

    public static Provider2 of(Provider2 delegate) {
        // Throws NullPointerException when the delegate is null.
        delegate.getClass();
        if (delegate instanceof SynchronizedLazy) {
            return delegate;
        }
        SynchronizedLazy lazy = new SynchronizedLazy();
        lazy.cache = SynchronizedLazy.UNINITIALIZED;
        lazy.delegate = delegate;
        return lazy;
    }
}
