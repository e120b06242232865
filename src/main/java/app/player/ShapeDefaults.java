package app.player;

import app.serialization.ServiceFactory;

import app.ui.runtime.CompositionLocal;

/**
 * Provides a composition local built from a service factory.
 */
public abstract class ShapeDefaults {
    public static final CompositionLocal placeholder;

    static {
        // Factory variant 3 supplies the local's default value.
        ServiceFactory serviceFactory = new ServiceFactory(3);
        placeholder = new CompositionLocal(serviceFactory);
    }
}
