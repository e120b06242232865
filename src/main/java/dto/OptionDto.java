/*
 * Pairs a required long id with an isChosen flag as a serializable value. Deserialization must
 * supply both fields, whereas the one-argument constructor always sets isChosen to true.
 */
package dto;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class OptionDto {
    public static final OptionDtoCompanion Companion = new OptionDtoCompanion();
    public final long id;
    public final boolean isChosen;

    // Used by the generated serializer; both id (bit 0) and isChosen (bit 1) are required.
    public OptionDto(int seen, long id, boolean isChosen) {
        // The mask keeps the low two bits, so a seen of 1 (isChosen absent) gives 1, not 3, and
        // the exception fires even though id was read.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, OptionDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.isChosen = isChosen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionDto)) {
            return false;
        }
        OptionDto optionDto = (OptionDto) obj;
        return this.id == optionDto.id && this.isChosen == optionDto.isChosen;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with a multiplier of 31. For example, id 2 with isChosen true gives
        // 2*31 = 62, plus Boolean.hashCode(true) = 1231, for 1293.
        int result = Long.hashCode(this.id) * 31;
        return Boolean.hashCode(this.isChosen) + result;
    }

    @Override
    public final String toString() {
        return "OptionDto(id=" + this.id + ", isChosen=" + this.isChosen + ")";
    }

    public OptionDto(long id) {
        this.id = id;
        this.isChosen = true;
    }
}
