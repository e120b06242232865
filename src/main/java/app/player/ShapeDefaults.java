/*
 * Creates a static composition local whose default value is produced by a ServiceFactory built
 * with 3.
 */
package app.player;

import app.serialization.ServiceFactory;


public abstract class ShapeDefaults {
    public static final androidx.compose.runtime.CompositionLocal placeholder;

    static {
        ServiceFactory serviceFactory = new ServiceFactory(3);
        placeholder = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(serviceFactory);
    }
}
