/*
 * Returns the single shared AuthStatusSerializer instance, typed as a kotlinx KSerializer.
 */
package auth.model;

import kotlinx.serialization.KSerializer;

public final class AuthStatusSerializerHolder {
  public final KSerializer serializer() {
    return AuthStatusSerializer.INSTANCE;
  }
}
