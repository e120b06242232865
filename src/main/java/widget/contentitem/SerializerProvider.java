/*
 * serializer() always hands back the shared UnknownContentItemDtoSerializer instance.
 */
package widget.contentitem;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {

    public final KSerializer serializer() {
        return UnknownContentItemDtoSerializer.INSTANCE;
    }
}
