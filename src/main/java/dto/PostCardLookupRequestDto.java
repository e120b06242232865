/*
 * Holds a required int bin as a serializable request value whose equality, hash and text depend
 * only on bin. The generated serializer uses the bitmask constructor, and other code uses the
 * one-argument constructor.
 */
package dto;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class PostCardLookupRequestDto {
    public static final PostCardLookupRequestDtoCompanion Companion = new PostCardLookupRequestDtoCompanion();

    public final int bin;

    // Used by the generated serializer; bit 0 of seen marks bin as present.
    public PostCardLookupRequestDto(int seen, int bin) {
        // Any seen value with bit 0 clear, such as 0 or 2, raises the missing-field exception with
        // PostCardLookupRequestDtoSerializer's descriptor.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, PostCardLookupRequestDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.bin = bin;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostCardLookupRequestDto)) {
            return false;
        }
        return this.bin == ((PostCardLookupRequestDto) other).bin;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.bin);
    }

    @Override // java.lang.Object
    public final String toString() {
        // With a bin of 123456, this produces PostCardLookupRequestDto(bin=123456).
        StringBuilder sb = new StringBuilder("PostCardLookupRequestDto(bin=");
        return sb.append(this.bin).append(")").toString();
    }

    public PostCardLookupRequestDto(int bin) {
        this.bin = bin;
    }
}
