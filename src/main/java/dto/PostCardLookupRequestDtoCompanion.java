/*
 * Returns PostCardLookupRequestDtoSerializer's shared INSTANCE to callers reaching it through
 * PostCardLookupRequestDto.Companion.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class PostCardLookupRequestDtoCompanion {
    public PostCardLookupRequestDtoCompanion() {
    }

    public final KSerializer serializer() {
        return PostCardLookupRequestDtoSerializer.INSTANCE;
    }
}
