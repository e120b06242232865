/*
 * Resolves the lazily built polymorphic serializer in ModelBase.serializerLazy and returns it.
 */
package app.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ModelBaseCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) ModelBase.serializerLazy).getValue();
    }
}
