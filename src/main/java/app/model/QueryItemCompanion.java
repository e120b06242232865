/*
 * Hands out QueryItemSerializer.INSTANCE from serializer() without constructing a new serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class QueryItemCompanion {
    public final KSerializer serializer() {
        return QueryItemSerializer.INSTANCE;
    }
}
