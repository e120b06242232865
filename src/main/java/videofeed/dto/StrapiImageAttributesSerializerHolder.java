/*
 * Returns the shared image attributes serializer INSTANCE, the same object on every call.
 */
package videofeed.dto;

import kotlinx.serialization.KSerializer;

final public class StrapiImageAttributesSerializerHolder {

    public final KSerializer serializer() {
        return StrapiImageAttributesSerializer.INSTANCE;
    }
}
