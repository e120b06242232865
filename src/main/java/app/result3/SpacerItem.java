/*
 * A result list item that adds vertical space and is identified by a key. Equality checks the key
 * and compares heights through DimensionValue.isEqual, and toString formats the height with
 * DimensionValue.toText.
 */
package app.result3;

import app.product.util.ToStringHelper;
import app.ui.util2.DimensionValue;

public final class SpacerItem implements ResultItem {
    public final String key;
    public final float height;

    public SpacerItem(String key, float height) {
        this.key = key;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SpacerItem) && this.key.equals(((SpacerItem) obj).key) && DimensionValue.isEqual(this.height, ((SpacerItem) obj).height);
        }
        return true;
    }

    public final int hashCode() {
        // Float.hashCode is taken on the raw height, so two heights that DimensionValue.isEqual
        // treats as equal also hash alike only when their float bits match.
        return Float.hashCode(this.height) + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return ToStringHelper.appendToString(new StringBuilder("Spacer(key="), this.key, ", height=", DimensionValue.toText(this.height), ")");
    }
}
