/*
 * Returns the shared OptionsSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class OptionsCompanion {
   public final KSerializer serializer() {
      return OptionsSerializer.INSTANCE;
   }
}
