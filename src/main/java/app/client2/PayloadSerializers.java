/*
 * Returns one fixed serializer singleton from serializer(), creating nothing new.
 */
package app.client2;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializers {
    public final KSerializer serializer() {
        return AuthByBankIdConfirmDtoSerializer.INSTANCE;
    }
}
