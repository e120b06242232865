/*
 * Carries an id and an isChosen flag as a serializable request body. Unlike OptionDto, only id is
 * required on input, and an absent isChosen becomes true, which matches the one-argument
 * constructor.
 */
package dto;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class OptionRequestDto {
    public static final OptionRequestDtoCompanion Companion = new OptionRequestDtoCompanion();
    public final long id;
    public final boolean isChosen;

    // Used by the generated serializer; id (bit 0) is required, isChosen (bit 1) defaults to true.
    public OptionRequestDto(int seen, long id, boolean isChosen) {
        // A seen of 1 passes this check, while a seen of 2 (id missing) fails because its low bit
        // is clear.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, OptionRequestDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // When bit 1 is clear, isChosen was not in the input, so the boolean argument is ignored
        // and true is stored. The early return keeps the final field from being assigned twice.
        if ((seen & 2) == 0) {
            this.isChosen = true;
            return;
        }
        this.isChosen = isChosen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionRequestDto)) {
            return false;
        }
        OptionRequestDto optionRequestDto = (OptionRequestDto) obj;
        return this.id == optionRequestDto.id && this.isChosen == optionRequestDto.isChosen;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.id) * 31;
        return Boolean.hashCode(this.isChosen) + result;
    }

    @Override
    public final String toString() {
        return "OptionRequestDto(id=" + this.id + ", isChosen=" + this.isChosen + ")";
    }

    public OptionRequestDto(long id) {
        this.id = id;
        this.isChosen = true;
    }
}
