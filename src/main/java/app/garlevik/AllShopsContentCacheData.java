/*
 * Pairs a list of content items with the epoch time in milliseconds of its last update, and
 * compares instances by value.
 */
package app.garlevik;

import app.product.util.ToStringHelper;
import java.util.ArrayList;

public final class AllShopsContentCacheData {
    public final ArrayList contentItems;
    public final long cacheLastUpdatedEpochMillis;

    public AllShopsContentCacheData(ArrayList contentItems, long cacheLastUpdatedEpochMillis) {
        this.contentItems = contentItems;
        this.cacheLastUpdatedEpochMillis = cacheLastUpdatedEpochMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllShopsContentCacheData data)) {
            return false;
        }
        // Both fields must match; list equality is element by element, so a non-null contentItems
        // is required or this throws.
        return this.contentItems.equals(data.contentItems) && this.cacheLastUpdatedEpochMillis == data.cacheLastUpdatedEpochMillis;
    }

    @Override
    public final int hashCode() {
        // List hash times 31 plus the millis hash; e.g. an empty list (hash 1) with time 0 gives
        // 31.
        return Long.hashCode(this.cacheLastUpdatedEpochMillis) + (this.contentItems.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AllShopsContentCacheData(contentItems=");
        sb.append(this.contentItems);
        sb.append(", cacheLastUpdatedEpochMillis=");
        return ToStringHelper.appendAndBuild(sb, this.cacheLastUpdatedEpochMillis, ")");
    }
}
