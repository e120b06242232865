package widget.contentitem;

import in.b_2;

/**
 * Always hands back the one shared GeneralSettingsDtoSerializer instance.
 */
public final class SerializerHolder {

    public final b_2 serializer() {
        return GeneralSettingsDtoSerializer.INSTANCE;
    }
}
