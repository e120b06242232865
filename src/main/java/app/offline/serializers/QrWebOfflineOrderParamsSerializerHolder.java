package app.offline.serializers;

import serialization.ExtensionRegistry;

final public class QrWebOfflineOrderParamsSerializerHolder {

    /**
     * Returns the existing INSTANCE; no serializer is built per call.
     */
    public final ExtensionRegistry serializer() {
        return QrWebOfflineOrderParamsSerializer.INSTANCE;
    }
}
