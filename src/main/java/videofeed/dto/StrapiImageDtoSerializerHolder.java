package videofeed.dto;

import serialization.ExtensionRegistry;

final public class StrapiImageDtoSerializerHolder {

    /**
     * Returns the existing INSTANCE instead of building a serializer per call.
     */
    public final ExtensionRegistry serializer() {
        return StrapiImageDtoSerializer.INSTANCE;
    }
}
