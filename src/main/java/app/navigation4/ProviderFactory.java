package app.navigation4;

import app.viewmodel3.DisposableRegistry;
import app.provider.InstanceProvider;

/**
 * Makes a fresh DisposableRegistry on every call; any sharing comes from the wrapping provider.
 */
public final class ProviderFactory implements InstanceProvider {
    @Override
    public final Object get() {
        return new DisposableRegistry();
    }
}
