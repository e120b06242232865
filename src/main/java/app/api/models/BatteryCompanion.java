/*
 * Returns the shared BatterySerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class BatteryCompanion {
   public final KSerializer serializer() {
      return BatterySerializer.INSTANCE;
   }
}
