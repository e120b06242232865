/*
 * Returns the shared ImageSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class ImageCompanion {
   public final KSerializer serializer() {
      return ImageSerializer.INSTANCE;
   }
}
