/*
 * Returns the shared GeneralSettingsDtoSerializer instance on every serializer() call.
 */
package widget.contentitem;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {

    public final KSerializer serializer() {
        return GeneralSettingsDtoSerializer.INSTANCE;
    }
}
