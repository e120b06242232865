package di.scoped;


/**
 * Simple factory that holds a single non-null instance and returns it from get().
 */
public final class InstanceFactory implements ScopedProvider, dagger.Lazy {

    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    /**
     * Rejects null here, but the public constructor accepts null without a check.
     */
    public static InstanceFactory of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory(instance);
    }

    /** Returns the wrapped instance. */
    @Override
    public final Object get() {
        return instance;
    }
}
