/*
 * Hands out OptionDtoSerializer's shared INSTANCE to callers going through OptionDto.Companion.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class OptionDtoCompanion {
    public OptionDtoCompanion() {
    }

    public final KSerializer serializer() {
        return OptionDtoSerializer.INSTANCE;
    }
}
