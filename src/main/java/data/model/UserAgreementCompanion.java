/*
 * Supplies the shared UserAgreementSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class UserAgreementCompanion {
    public final KSerializer serializer() {
        return UserAgreementSerializer.INSTANCE;
    }
}
