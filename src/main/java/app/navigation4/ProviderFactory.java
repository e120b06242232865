/*
 * Supplies a new DisposableRegistry on every get call, with no caching of its own.
 */
package app.navigation4;

import app.viewmodel3.DisposableRegistry;
import dagger.internal.Provider;

public final class ProviderFactory implements Provider {
    @Override
    public final Object get() {
        return new DisposableRegistry();
    }
}
