/*
 * Returns the shared ShellCommands singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class ShellCommandsCompanion {
   public final KSerializer serializer() {
      return ShellCommands.INSTANCE;
   }
}
