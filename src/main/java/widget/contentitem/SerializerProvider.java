package widget.contentitem;

import in.b_2;

/**
 * Always hands back the one shared UnknownContentItemDtoSerializer instance.
 */
public final class SerializerProvider {

    public final b_2 serializer() {
        return UnknownContentItemDtoSerializer.INSTANCE;
    }
}
