/*
 * Returns the single shared AuthInfoSerializer instance, typed as a kotlinx KSerializer.
 */
package auth.model;

import kotlinx.serialization.KSerializer;

public final class AuthInfoSerializerHolder {
  public final KSerializer serializer() {
    return AuthInfoSerializer.INSTANCE;
  }
}
