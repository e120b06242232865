/*
 * Immutable padding holding start, top, end and bottom dimensions, with equality, hashing and text
 * built from those four fields in that order. ZERO is one shared instance with every side at 0.
 */
package app.layout2;

import app.autofill.ResourceUtils;

import app.di.HashHelper;

import app.product.util.ToStringHelper;

import app.ui.util2.DimensionValue;

public final class AbsolutePaddingValues {
    public final float bottom;
    public final float end;
    public final float start;
    public final float top;
    public static final AbsolutePaddingValuesCompanion Companion = new AbsolutePaddingValuesCompanion();
    public static final AbsolutePaddingValues ZERO = new AbsolutePaddingValues(0, 0, 0, 0);

    public AbsolutePaddingValues(float f, float f2, float f3, float f4) {
        this.start = f;
        this.top = f2;
        this.end = f3;
        this.bottom = f4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AbsolutePaddingValues)) {
                return false;
            }
            AbsolutePaddingValues absolutePaddingValues = (AbsolutePaddingValues) obj;
            // Each side is compared through DimensionValue.areEqual rather than ==, and the check
            // stops at the first side that differs.
            return DimensionValue.areEqual(this.start, absolutePaddingValues.start) && DimensionValue.areEqual(this.top, absolutePaddingValues.top) && DimensionValue.areEqual(this.end, absolutePaddingValues.end) && DimensionValue.areEqual(this.bottom, absolutePaddingValues.bottom);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with the hash of start times 31, folds in top and then end through
        // HashHelper.combine with multiplier 31, then adds the hash of bottom last.
        int c = HashHelper.combine(HashHelper.combine(Float.hashCode(this.start) * 31, this.top, 31), this.end, 31);
        return Float.hashCode(this.bottom) + c;
    }

    @Override
    public String toString() {
        String startText = DimensionValue.asString(this.start);
        String topText = DimensionValue.asString(this.top);
        String endText = DimensionValue.asString(this.end);
        String bottomText = DimensionValue.asString(this.bottom);
        // The text is built in two calls: the first five pieces run up to the end label, and the
        // last four add the end value, the bottom label and value, and the closing parenthesis.
        StringBuilder builder = ResourceUtils.joinFive("AbsolutePaddingValues(start=", startText, ", top=", topText, ", end=");
        return ToStringHelper.appendToString(builder, endText, ", bottom=", bottomText, ")");
    }
}
