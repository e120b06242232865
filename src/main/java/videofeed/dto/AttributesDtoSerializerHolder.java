package videofeed.dto;

import serialization.ExtensionRegistry;

final public class AttributesDtoSerializerHolder {

    /**
     * Returns the existing INSTANCE instead of building a serializer per call.
     */
    public final ExtensionRegistry serializer() {
        return AttributesDtoSerializer.INSTANCE;
    }
}
