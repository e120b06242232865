package auth.model;

import in.KSerializer;

public final class AuthInfoSerializerHolder {
  /**
   * Returns the shared serializer for this type.
   */
  public final KSerializer serializer() {
    return AuthInfoSerializer.INSTANCE;
  }
}
