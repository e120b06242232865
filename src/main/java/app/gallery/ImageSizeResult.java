/*
 * Value type for an image's width, height and horizontal padding plus a card-fields flag,
 * compared, hashed and printed field by field.
 */
package app.gallery;

import app.di.HashHelper;
import app.product.util.ToStringHelper;
import app.ui.util2.DimensionValue;

public final class ImageSizeResult {
    public final float width;
    public final float height;
    public final float paddingHorizontal;
    public final boolean hasCardFields;

    // Bit 4 of the mask selects the default horizontal padding.
    public ImageSizeResult(float width, float height, float paddingHorizontal, int mask) {
        // If the mask has 4 set, the padding is 0 whatever paddingHorizontal is, so (10, 20, 8, 4) gives padding
        // 0 and (10, 20, 8, 0) gives padding 8. hasCardFields is always false on this path.
        this(width, height, (mask & 4) != 0 ? 0 : paddingHorizontal, false);
    }

    /**
     * Stores the values as given, with no range checks, so negative or NaN sizes are kept.
     */
    public ImageSizeResult(float width, float height, float paddingHorizontal, boolean hasCardFields) {
        this.width = width;
        this.height = height;
        this.paddingHorizontal = paddingHorizontal;
        this.hasCardFields = hasCardFields;
    }

    /**
     * Dimensions are compared through DimensionValue.isEqual rather than ==, and the flag by plain
     * equality. Anything that is not an ImageSizeResult, including null, gives false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageSizeResult)) {
            return false;
        }
        ImageSizeResult imageSizeResult = (ImageSizeResult) other;
        return DimensionValue.isEqual(this.width, imageSizeResult.width) && DimensionValue.isEqual(this.height, imageSizeResult.height) && DimensionValue.isEqual(this.paddingHorizontal, imageSizeResult.paddingHorizontal) && this.hasCardFields == imageSizeResult.hasCardFields;
    }

    /**
     * Starts from the width hash times 31 and folds in height, then padding, with
     * HashHelper.combine using 31 each time. The Boolean hash of the flag is added last.
     */
    public int hashCode() {
        return Boolean.hashCode(this.hasCardFields) + HashHelper.combine(HashHelper.combine(Float.hashCode(this.width) * 31, this.height, 31), this.paddingHorizontal, 31);
    }

    /**
     * Each dimension is turned into text by DimensionValue.toText before being joined into the
     * ImageSizeResult(width=..., height=..., paddingHorizontal=..., hasCardFields=...) form.
     */
    public String toString() {
        String s = DimensionValue.toText(this.width);
        String s1 = DimensionValue.toText(this.height);
        String s2 = DimensionValue.toText(this.paddingHorizontal);
        return ToStringHelper.appendAndClose(new StringBuilder("ImageSizeResult(width=").append(s).append(", height=").append(s1).append(", paddingHorizontal=").append(s2)
                .append(", hasCardFields="), this.hasCardFields, ")");
    }
}
