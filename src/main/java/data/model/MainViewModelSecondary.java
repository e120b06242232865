/*
 * serializer() exposes the single ResumeStateSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class MainViewModelSecondary {
    public final KSerializer serializer() {
        return ResumeStateSerializer.INSTANCE;
    }
}
