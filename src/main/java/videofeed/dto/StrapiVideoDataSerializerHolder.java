package videofeed.dto;

import serialization.ExtensionRegistry;

final public class StrapiVideoDataSerializerHolder {

    /**
     * Returns the existing INSTANCE instead of building a serializer per call.
     */
    public final ExtensionRegistry serializer() {
        return StrapiVideoDataSerializer.INSTANCE;
    }
}
