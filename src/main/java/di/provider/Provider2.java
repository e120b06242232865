/*
 * Marker type extending ValueProvider, implemented by both lazy providers here.
 */
package di.provider;

import app.provider.ValueProvider;

public interface Provider2 extends ValueProvider {
}
