/*
 * Supplies the shared AppEnvironmentBuilderSerializer instance through serializer(), creating
 * nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class AppEnvironmentBuilder {
    public final KSerializer serializer() {
        return AppEnvironmentBuilderSerializer.INSTANCE;
    }
}
