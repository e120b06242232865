/*
 * Returns the shared TokenSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class TokenCompanion {
   public final KSerializer serializer() {
      return TokenSerializer.INSTANCE;
   }
}
