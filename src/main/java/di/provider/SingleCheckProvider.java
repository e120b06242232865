/*
 * Calls its factory on the first get, keeps the result, then drops the factory. There is no lock,
 * so racing threads may each call the factory and each get its own result.
 */
package di.provider;

import viewmodel.StateFactory;

public final class SingleCheckProvider implements Provider2 {
    public static final Object UNINITIALIZED = new Object();
    /**
     * Cleared to null once a value is stored, which signals that initialization has finished.
     */
    public volatile StateFactory factory;
    public volatile Object instance;

    @Override
    public final Object get() {
        Object instance;
        if ((instance = this.instance) == UNINITIALIZED) {
            StateFactory factory = this.factory;
            if (factory == null) {
                // another thread has finished initialization in the meantime
                return this.instance;
            }
            instance = factory.get();
            this.instance = instance;
            // Cleared after the instance is stored, so a thread that sees null here also sees the
            // stored value.
            this.factory = null;
        }
        return instance;
    }

    public static Provider2 of(StateFactory factory) {
        SingleCheckProvider provider = new SingleCheckProvider();
        // Marks the value as not yet computed; get tests for this sentinel.
        provider.instance = UNINITIALIZED;
        provider.factory = factory;
        return provider;
    }
}
