package di.scoped;

import app.provider.ValueProvider;

/**
 * Marker interface for providers accepted by {@link DoubleCheck#wrap}.
 */
public interface ScopedProvider extends ValueProvider {
}
