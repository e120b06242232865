/*
 * Returns the shared PaginationDtoSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class TextBlockCompanion {
   public final KSerializer serializer() {
      return PaginationDtoSerializer.INSTANCE;
   }
}
