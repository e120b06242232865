/*
 * Returns the shared ContentSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class ContentCompanion {
   public final KSerializer serializer() {
      return ContentSerializer.INSTANCE;
   }
}
