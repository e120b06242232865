/*
 * Builds one shared LocalProvider when the class loads, from a DependencyFactory created with 3.
 */
package app.service;

import provider.LocalProvider;
import remoteconfig.screen.DependencyFactory;

public abstract class ServiceHolder {
    public static final LocalProvider service;

    static {
        DependencyFactory dependencyFactory = new DependencyFactory(3);
        service = new LocalProvider(dependencyFactory);
    }
}
