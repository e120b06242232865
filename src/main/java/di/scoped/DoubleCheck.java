package di.scoped;

import app.provider.ValueProvider;

/**
 * Thread-safe lazy initialization of scoped provider instances.
 * Replaces the delegate with instance reference after first resolution to
 * enable GC of the factory. Throws IllegalStateException on recursive
 * initialization with different values.
 */
public final class DoubleCheck implements ValueProvider, dagger.Lazy {
    /** Sentinel object indicating instance has not been initialized. */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object value = UNINITIALIZED;
    public volatile ValueProvider delegate;

    public DoubleCheck(ValueProvider delegate) {
        this.delegate = delegate;
    }

    public static ValueProvider wrap(ScopedProvider provider) {
        // Avoids double wrapping, since an existing DoubleCheck already caches its value.
        return provider instanceof DoubleCheck ? provider : new DoubleCheck(provider);
    }

    @Override
    public final Object get() {
        // Read the volatile field once into a local, so the fast path costs a single volatile read
        // once the value is set.
        Object localInstance = value;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have finished initialization
                // between the first check and acquiring the lock.
                localInstance = value;
                if (localInstance == UNINITIALIZED) {
                    localInstance = delegate.get();
                    // A recursive call from inside delegate.get() on the same thread re-enters
                    // this lock and may already have stored a value.
                    Object currentInstance = value;
                    // An identical instance from the recursive call is accepted; only a differing
                    // result is treated as a circular-dependency error.
                    if (currentInstance != UNINITIALIZED && currentInstance != localInstance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + localInstance + ". This is likely due to a circular dependency.");
                    }
                    value = localInstance;
                    // Drop the delegate once the value is stored so it can be collected; it is
                    // never read again after this.
                    delegate = null;
                }
            }
        }
        return localInstance;
    }
}
