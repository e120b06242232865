/*
 * Returns the shared ListItemSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class ListItemCompanion {
   public final KSerializer serializer() {
      return ListItemSerializer.INSTANCE;
   }
}
