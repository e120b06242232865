/*
 * Holds a single required long id as a serializable value, with equality, hashing and text all
 * derived from that id. The generated serializer builds instances through the bitmask constructor,
 * while other code uses the one-argument constructor.
 */
package dto;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class MarketingDto {
    public static final MarketingDtoCompanion Companion = new MarketingDtoCompanion();
    public final long id;

    // Used by the generated serializer; bit 0 of seen marks id as present.
    public MarketingDto(int seen, long id) {
        // A seen of 0 fails here, and the error is described with
        // PostApplyUpsaleOptionMarketingDtoSerializer's descriptor, the same serializer that
        // MarketingDtoCompanion returns.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, PostApplyUpsaleOptionMarketingDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarketingDto)) {
            return false;
        }
        return this.id == ((MarketingDto) obj).id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "MarketingDto(id=" + this.id + ")";
    }

    public MarketingDto(long id) {
        this.id = id;
    }
}
