/*
 * Exposes one static Compose composition local, created once when the class loads, whose default
 * comes from a DefaultLocalValueProvider built with 4.
 */
package app.designsystem;

import app.model.serial.DefaultLocalValueProvider;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class DimensHolder {
    public static final StaticProvidableCompositionLocal dimensCache;

    static {
        DefaultLocalValueProvider provider = new DefaultLocalValueProvider(4);
        dimensCache = new StaticProvidableCompositionLocal(provider);
    }
}
