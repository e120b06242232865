/*
 * Returns the shared ScanTimer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BleScanCallback {
    public final KSerializer serializer() {
        return ScanTimer.INSTANCE;
    }
}
