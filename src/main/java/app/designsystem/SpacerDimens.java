/*
 * Holds sixteen spacing values as public final floats, all fixed by the no-argument constructor.
 * equals, hashCode and toString cover them in one order, from halfTiny to
 * flatButtonHorizontalPadding. Values are compared and printed through DimensionValue helpers and
 * hashed through HashHelper.combine.
 */
package app.designsystem;

import app.di.HashHelper;
import app.ui.util2.DimensionValue;

public final class SpacerDimens {
    public final float big;
    public final float colossal;
    public final float enormous;
    public final float flatButtonHorizontalPadding;
    public final float great;
    public final float halfBig;
    public final float halfMassive;
    public final float halfShort;
    public final float halfTiny;
    public final float huge;
    public final float large;
    public final float massive;
    public final float normal;
    public final float shortSpace;
    public final float small;
    public final float tiny;

    /**
     * The fifteen locals form an ascending scale: steps of 2 from halfTiny (2) to normal (16),
     * steps of 4 from big (20) to colossal (40), then enormous at 48.
     */
    public SpacerDimens() {
        float f = 2;
        float f2 = 4;
        float f3 = 6;
        float f4 = 8;
        float f5 = 10;
        float f6 = 12;
        float f7 = 14;
        float f8 = 16;
        float f9 = 20;
        float f10 = 24;
        float f11 = 28;
        float f12 = 32;
        float f13 = 36;
        float f14 = 40;
        float f15 = 48;

        // Each half name holds exactly half of a larger step: halfTiny 2 of tiny 4, halfShort 6 of
        // shortSpace 12, halfBig 10 of big 20, and halfMassive 14 of massive 28. Changing one side
        // of a pair breaks that relation.
        this.halfTiny = f;
        this.tiny = f2;
        this.halfShort = f3;
        this.small = f4;
        this.halfBig = f5;
        this.shortSpace = f6;
        this.halfMassive = f7;
        this.normal = f8;
        this.big = f9;
        this.large = f10;
        this.massive = f11;
        this.huge = f12;
        this.great = f13;
        this.colossal = f14;
        this.enormous = f15;
        // This field is set from a literal, not a local, and matches normal at 16. The two are
        // separate fields, so changing one leaves the other as it is.
        this.flatButtonHorizontalPadding = 16;
    }

    /**
     * Matches only another SpacerDimens whose sixteen values all pass DimensionValue.isEqual,
     * checked in order with &&. instanceof is false for null, so a null argument returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpacerDimens)) {
            return false;
        }
        SpacerDimens that = (SpacerDimens) other;
        return DimensionValue.isEqual(this.halfTiny, that.halfTiny) && DimensionValue.isEqual(this.tiny, that.tiny) && DimensionValue.isEqual(this.halfShort, that.halfShort) && DimensionValue.isEqual(this.small, that.small) && DimensionValue.isEqual(this.halfBig, that.halfBig) && DimensionValue.isEqual(this.shortSpace, that.shortSpace) && DimensionValue.isEqual(this.halfMassive, that.halfMassive) && DimensionValue.isEqual(this.normal, that.normal) && DimensionValue.isEqual(this.big, that.big) && DimensionValue.isEqual(this.large, that.large) && DimensionValue.isEqual(this.massive, that.massive) && DimensionValue.isEqual(this.huge, that.huge) && DimensionValue.isEqual(this.great, that.great) && DimensionValue.isEqual(this.colossal, that.colossal) && DimensionValue.isEqual(this.enormous, that.enormous) && DimensionValue.isEqual(this.flatButtonHorizontalPadding, that.flatButtonHorizontalPadding);
    }

    /**
     * Starts from Float.hashCode(halfTiny) * 31 and passes tiny through enormous, one at a time,
     * to HashHelper.combine with 31. Float.hashCode(flatButtonHorizontalPadding) is added last, so
     * that field enters by addition rather than through combine.
     */
    @Override
    public int hashCode() {
        return Float.hashCode(this.flatButtonHorizontalPadding) + HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(Float.hashCode(this.halfTiny) * 31, this.tiny, 31), this.halfShort, 31), this.small, 31), this.halfBig, 31), this.shortSpace, 31), this.halfMassive, 31), this.normal, 31), this.big, 31), this.large, 31), this.massive, 31), this.huge, 31), this.great, 31), this.colossal, 31), this.enormous, 31);
    }

    /**
     * Output reads SpacerDimens(halfTiny=..., tiny=..., ...) in the same order as equals, with
     * each value formatted by DimensionValue.toText.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder2 = new StringBuilder("SpacerDimens(halfTiny=");
        stringBuilder2.append(DimensionValue.toText(this.halfTiny));
        stringBuilder2.append(", tiny=");
        stringBuilder2.append(DimensionValue.toText(this.tiny));
        stringBuilder2.append(", halfShort=");
        stringBuilder2.append(DimensionValue.toText(this.halfShort));
        stringBuilder2.append(", small=");
        stringBuilder2.append(DimensionValue.toText(this.small));
        stringBuilder2.append(", halfBig=");
        stringBuilder2.append(DimensionValue.toText(this.halfBig));
        // shortSpace is printed under the label short, so this label does not match the field
        // name.
        stringBuilder2.append(", short=");
        stringBuilder2.append(DimensionValue.toText(this.shortSpace));
        stringBuilder2.append(", halfMassive=");
        stringBuilder2.append(DimensionValue.toText(this.halfMassive));
        stringBuilder2.append(", normal=");
        stringBuilder2.append(DimensionValue.toText(this.normal));
        stringBuilder2.append(", big=");
        stringBuilder2.append(DimensionValue.toText(this.big));
        stringBuilder2.append(", large=");
        stringBuilder2.append(DimensionValue.toText(this.large));
        stringBuilder2.append(", massive=");
        stringBuilder2.append(DimensionValue.toText(this.massive));
        stringBuilder2.append(", huge=");
        stringBuilder2.append(DimensionValue.toText(this.huge));
        stringBuilder2.append(", great=");
        stringBuilder2.append(DimensionValue.toText(this.great));
        stringBuilder2.append(", colossal=");
        stringBuilder2.append(DimensionValue.toText(this.colossal));
        stringBuilder2.append(", enormous=");
        stringBuilder2.append(DimensionValue.toText(this.enormous));
        stringBuilder2.append(", flatButtonHorizontalPadding=");
        stringBuilder2.append(DimensionValue.toText(this.flatButtonHorizontalPadding));
        stringBuilder2.append(")");
        return stringBuilder2.toString();
    }
}
