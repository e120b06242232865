/*
 * Returns the shared QrWebOfflineOrderParamsSerializer INSTANCE through a serializer() accessor.
 */
package app.offline.serializers;

import kotlinx.serialization.KSerializer;

final public class QrWebOfflineOrderParamsSerializerHolder {

    public final KSerializer serializer() {
        return QrWebOfflineOrderParamsSerializer.INSTANCE;
    }
}
