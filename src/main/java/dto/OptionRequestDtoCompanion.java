/*
 * Gives OptionRequestDtoSerializer's shared INSTANCE to callers going through
 * OptionRequestDto.Companion.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class OptionRequestDtoCompanion {
    public OptionRequestDtoCompanion() {
    }

    public final KSerializer serializer() {
        return OptionRequestDtoSerializer.INSTANCE;
    }
}
