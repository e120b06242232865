/*
 * Content-list state of ContentCacheData, wrapping a list of items and comparing instances by that
 * list alone.
 */
package app.garlevik;

import java.util.ArrayList;

public final class ContentItemsData implements ContentCacheData {
    public final ArrayList contentItems;

    public ContentItemsData(ArrayList contentItems) {
        this.contentItems = contentItems;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentItemsData)) {
            return false;
        }
        ContentItemsData data = (ContentItemsData) obj;
        // Element-wise ArrayList equality; a null contentItems would throw here and in hashCode.
        return this.contentItems.equals(data.contentItems);
    }

    @Override
    public final int hashCode() {
        return this.contentItems.hashCode();
    }

    @Override
    public final String toString() {
        // Prints under the short name Data, e.g. a list of a and b gives Data(contentItems=[a,
        // b]).
        StringBuilder sb = new StringBuilder("Data(contentItems=");
        sb.append(this.contentItems);
        sb.append(")");
        return sb.toString();
    }
}
