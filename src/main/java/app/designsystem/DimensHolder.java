package app.designsystem;

import app.model.serial.DefaultLocalValueProvider;
import app.runtime.StaticProvidableLocal;

/**
 * Holds a static local for dimension values. Its default comes from the provider created below.
 */
public abstract class DimensHolder {
    public static final StaticProvidableLocal dimensCache;

    static {
        // The provider is built before the local because the local takes it at construction.
        DefaultLocalValueProvider provider = new DefaultLocalValueProvider(4);
        dimensCache = new StaticProvidableLocal(provider);
    }
}
