/*
 * Returns the shared SplitVariantsDataSerializer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class SplitVariantsData {
    public final KSerializer serializer() {
        return SplitVariantsDataSerializer.INSTANCE;
    }
}
