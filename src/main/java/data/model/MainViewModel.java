/*
 * Returns the shared MainResumeStateSerializer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class MainViewModel {
    public final KSerializer serializer() {
        return MainResumeStateSerializer.INSTANCE;
    }
}
