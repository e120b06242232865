/*
 * Holds the AppComponent module and a provider that yields one DisposableRegistry for the life of
 * this component.
 */
package app.navigation4;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import app.scope.RetainedComponentMarker;
import app.scope.RetainedLifecycleEntryPoint;

public final class ScopedComponent implements RetainedComponentMarker, RetainedLifecycleEntryPoint, GeneratedComponent {
    public final AppComponent module;
    public final Provider factory;
    public final ScopedComponent self;

    public ScopedComponent(AppComponent module) {
        this.self = this;
        this.module = module;
        // DoubleCheck caches the first object the wrapped factory returns, so every get on this
        // field returns the same registry.
        this.factory = dagger.internal.DoubleCheck.provider(new ProviderFactory());
    }
}
