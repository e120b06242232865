/*
 * A spacer value with a string key and a float height that implements DeviceIdUtils. Equality
 * compares the key and uses DimensionValue.isEqual for the height, and the text shows the height
 * through DimensionValue.toText.
 */
package app.result3;

import app.product.util.ToStringHelper;

public final class SpacerContent implements DeviceIdUtils {
    public final String key;
    public final float height;

    public SpacerContent(String str, float f) {
        this.key = str;
        this.height = f;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SpacerContent) && this.key.equals(((SpacerContent) obj).key) && app.ui.util2.DimensionValue.isEqual(this.height, ((SpacerContent) obj).height);
        }
        return true;
    }

    public final int hashCode() {
        // The hash uses Float.hashCode of the raw height and weights the key by 31. For example, a
        // key hash of 10 adds 310 to the height's hash.
        return Float.hashCode(this.height) + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return ToStringHelper.t(new StringBuilder("Spacer(key="), this.key, ", height=", app.ui.util2.DimensionValue.toText(this.height), ")");
    }
}
