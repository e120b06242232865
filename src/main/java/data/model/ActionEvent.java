/*
 * CaptchaInfo's companion; serializer() returns the shared CaptchaInfoSerializer instance.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ActionEvent {
    public final KSerializer serializer() {
        return CaptchaInfoSerializer.INSTANCE;
    }
}
