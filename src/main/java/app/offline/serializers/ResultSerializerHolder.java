/*
 * Returns the shared QrWebOfflineOrderBaseParamsSerializer INSTANCE through a serializer()
 * accessor.
 */
package app.offline.serializers;

import kotlinx.serialization.KSerializer;

final public class ResultSerializerHolder {

    public final KSerializer serializer() {
        return QrWebOfflineOrderBaseParamsSerializer.INSTANCE;
    }
}
