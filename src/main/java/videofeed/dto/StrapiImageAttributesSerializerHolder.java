package videofeed.dto;

import serialization.ExtensionRegistry;

final public class StrapiImageAttributesSerializerHolder {

    /**
     * Returns the existing INSTANCE instead of building a serializer per call.
     */
    public final ExtensionRegistry serializer() {
        return StrapiImageAttributesSerializer.INSTANCE;
    }
}
