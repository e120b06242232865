/*
 * Holds a fixed set of 41 named sizes as public final floats, all set by the no-argument
 * constructor, so every instance carries the same numbers. equals, hashCode and toString walk
 * these values in one shared order, from bottomNavigationHeight to
 * orderDetailsBottomSheetContentHeight. Each of the three also includes the banner aspect ratio
 * 2.9166667 as a literal that no field stores. Values are compared and printed through
 * DimensionValue helpers and hashed through HashHelper.combine. Adding or renaming a size means
 * changing the constructor and all three methods at the same position in that order.
 */
package app.designsystem;

import app.di.HashHelper;
import app.ui.util2.DimensionValue;

public final class SizeDimens {
    private static final EmptyMarker Companion = new EmptyMarker();
    /**
     * Fields are declared alphabetically here, but the constructor and the three object methods
     * use their own shared order; place a new value by that order, not by this list.
     */
    public final float alertDialogDivider;
    public final float allButtonHeight;
    public final float baseTextFieldHeight;
    public final float bottomNavigationHeight;
    public final float borderTextField;
    public final float closeIconSize;
    public final float datePickerDivider;
    public final float dialogIcon;
    public final float flatButtonHeight;
    public final float horizontalPagerIndicatorSize;
    public final float inputFieldHeight;
    public final float orderCardElevation;
    public final float orderDetailsBottomSheetContentHeight;
    public final float orderDetailsButtonSize;
    public final float partnerLogo;
    public final float partnersDirectoryBadgeHandleHeight;
    public final float partnersDirectoryContentTopMargin;
    public final float partnersDirectoryContentTopPadding;
    public final float partnersDirectoryDropdownWidth;
    public final float partnersDirectoryHintHeaderHeight;
    public final float progressIndicator;
    public final float ratingWidth;
    public final float restructuringLogoSize;
    public final float roundIcon;
    public final float sliderHintAlphaLogo;
    public final float sliderHintWidth;
    public final float sliderItemEndPadding;
    public final float sliderItemHeight;
    public final float sliderItemStartPadding;
    public final float sliderItemWidth;
    public final float sliderOneTileSmallItemEndPadding;
    public final float sliderOneTileSmallItemStartPadding;
    public final float sliderSmallItemHeight;
    public final float sliderSmallItemWidth;
    public final float sliderThreeTileSmallItemEndPadding;
    public final float sliderThreeTileSmallItemStartPadding;
    public final float sliderTwoTileSmallItemEndPadding;
    public final float sliderTwoTileSmallItemStartPadding;
    public final float toolbarHeight;
    public final float toolbarHeightNewDs;
    public final float topBarHeight;

    /**
     * Each value is first put into a numbered local and then copied into its field. The locals run
     * from f to f40, which is 40 values for 41 fields, because one local feeds two fields. Nothing
     * is validated or derived; every value is a plain literal.
     */
    public SizeDimens() {
        // f and f2 are both 56, for bottomNavigationHeight and topBarHeight. Apart from f30, equal
        // numbers in this block sit in separate locals, so editing one leaves the others
        // unchanged.
        float f = 56;
        float f2 = 56;
        float f3 = 52;
        float f4 = 32;
        float f5 = 44;
        float f6 = 48;
        float f7 = 48;
        float f8 = 64;
        float f9 = 26;
        float f10 = 26;
        float f11 = 48;
        // f12, f13 and f16 all hold 1; they feed the two divider fields and borderTextField.
        float f12 = 1;
        float f13 = 1;
        float f14 = 48;
        float f15 = 24;
        float f16 = 1;
        float f17 = 32;
        float f18 = 217;
        float f19 = 8;
        float f20 = 60;
        float f21 = 50;
        float f22 = 2;
        float f23 = 48;
        float f24 = 36;
        float f25 = 61;
        float f26 = 109;
        float f27 = 48;
        float f28 = 48;
        float f29 = 28;
        float f30 = 78;
        float f31 = 8;
        float f32 = 98;
        float f33 = 29;
        float f34 = 62;
        // The slider item is 220 by 272 (f35, f36) and the small slider item is 314 by 302 (f37,
        // f38), each pair given as width then height.
        float f35 = 220;
        float f36 = 272;
        float f37 = 314;
        float f38 = 302;
        float f39 = 80;
        float f40 = 520;
        // The assignments follow the order that equals, hashCode and toString use, not the
        // numbering of the locals, so a local's number does not show which field it feeds.
        this.bottomNavigationHeight = f;
        this.topBarHeight = f2;
        this.allButtonHeight = f3;
        this.flatButtonHeight = f4;
        this.toolbarHeight = f5;
        this.toolbarHeightNewDs = f6;
        this.roundIcon = f7;
        this.progressIndicator = f8;
        this.dialogIcon = f9;
        this.closeIconSize = f10;
        this.inputFieldHeight = f11;
        this.datePickerDivider = f12;
        this.alertDialogDivider = f13;
        this.baseTextFieldHeight = f14;
        // borderTextField takes f16 (1) and partnerLogo takes f15 (24), swapped against the local
        // numbering, so editing f15 changes the logo size and not the border.
        this.borderTextField = f16;
        this.partnerLogo = f15;
        // ratingWidth reads f30, which is 78. sliderTwoTileSmallItemEndPadding is assigned from
        // that same local further down, so changing f30 moves both values at once.
        this.ratingWidth = f30;
        this.partnersDirectoryHintHeaderHeight = f17;
        this.partnersDirectoryDropdownWidth = f18;
        this.horizontalPagerIndicatorSize = f19;
        this.partnersDirectoryContentTopPadding = f20;
        this.partnersDirectoryContentTopMargin = f21;
        this.orderCardElevation = f22;
        this.partnersDirectoryBadgeHandleHeight = f23;
        this.orderDetailsButtonSize = f24;
        this.sliderItemStartPadding = f25;
        this.sliderItemEndPadding = f26;
        this.sliderOneTileSmallItemStartPadding = f27;
        this.sliderOneTileSmallItemEndPadding = f28;
        this.sliderTwoTileSmallItemStartPadding = f29;
        // This field shares f30 with ratingWidth, so both hold 78; give one of them its own local
        // before changing either.
        this.sliderTwoTileSmallItemEndPadding = f30;
        this.sliderThreeTileSmallItemStartPadding = f31;
        this.sliderThreeTileSmallItemEndPadding = f32;
        this.sliderHintAlphaLogo = f33;
        this.sliderHintWidth = f34;
        this.sliderItemWidth = f35;
        this.sliderItemHeight = f36;
        this.sliderSmallItemWidth = f37;
        this.sliderSmallItemHeight = f38;
        // restructuringLogoSize (80) is the last value hashCode passes through combine; the field
        // after it is added to the hash by plain addition.
        this.restructuringLogoSize = f39;
        this.orderDetailsBottomSheetContentHeight = f40;
    }

    /**
     * Two instances match only when the other object is a SizeDimens and each of the 41 values
     * passes DimensionValue.isEqual. The values are checked in the shared order with &&, so the
     * first mismatch ends the check.
     */
    @Override
    public boolean equals(Object other) {
        // A call with the same reference returns at once, without reading any value.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here without a separate
        // check.
        if (!(other instanceof SizeDimens)) {
            return false;
        }
        // The cast cannot fail after the instanceof test. The chain below pairs each field of this
        // object with the same field of that one, in the order the constructor assigns them.
        SizeDimens that = (SizeDimens) other;
        // The banner aspect ratio is a fixed constant, so its comparison always holds
        return DimensionValue.isEqual(this.bottomNavigationHeight, that.bottomNavigationHeight) && DimensionValue.isEqual(this.topBarHeight, that.topBarHeight) && DimensionValue.isEqual(this.allButtonHeight, that.allButtonHeight) && DimensionValue.isEqual(this.flatButtonHeight, that.flatButtonHeight) && DimensionValue.isEqual(this.toolbarHeight, that.toolbarHeight) && DimensionValue.isEqual(this.toolbarHeightNewDs, that.toolbarHeightNewDs) && DimensionValue.isEqual(this.roundIcon, that.roundIcon) && DimensionValue.isEqual(this.progressIndicator, that.progressIndicator) && DimensionValue.isEqual(this.dialogIcon, that.dialogIcon) && Float.compare(2.9166667f, 2.9166667f) == 0 && DimensionValue.isEqual(this.closeIconSize, that.closeIconSize) && DimensionValue.isEqual(this.inputFieldHeight, that.inputFieldHeight) && DimensionValue.isEqual(this.datePickerDivider, that.datePickerDivider) && DimensionValue.isEqual(this.alertDialogDivider, that.alertDialogDivider) && DimensionValue.isEqual(this.baseTextFieldHeight, that.baseTextFieldHeight) && DimensionValue.isEqual(this.borderTextField, that.borderTextField) && DimensionValue.isEqual(this.partnerLogo, that.partnerLogo) && DimensionValue.isEqual(this.ratingWidth, that.ratingWidth) && DimensionValue.isEqual(this.partnersDirectoryHintHeaderHeight, that.partnersDirectoryHintHeaderHeight) && DimensionValue.isEqual(this.partnersDirectoryDropdownWidth, that.partnersDirectoryDropdownWidth) && DimensionValue.isEqual(this.horizontalPagerIndicatorSize, that.horizontalPagerIndicatorSize) && DimensionValue.isEqual(this.partnersDirectoryContentTopPadding, that.partnersDirectoryContentTopPadding) && DimensionValue.isEqual(this.partnersDirectoryContentTopMargin, that.partnersDirectoryContentTopMargin) && DimensionValue.isEqual(this.orderCardElevation, that.orderCardElevation) && DimensionValue.isEqual(this.partnersDirectoryBadgeHandleHeight, that.partnersDirectoryBadgeHandleHeight) && DimensionValue.isEqual(this.orderDetailsButtonSize, that.orderDetailsButtonSize) && DimensionValue.isEqual(this.sliderItemStartPadding, that.sliderItemStartPadding) && DimensionValue.isEqual(this.sliderItemEndPadding, that.sliderItemEndPadding) && DimensionValue.isEqual(this.sliderOneTileSmallItemStartPadding, that.sliderOneTileSmallItemStartPadding) && DimensionValue.isEqual(this.sliderOneTileSmallItemEndPadding, that.sliderOneTileSmallItemEndPadding) && DimensionValue.isEqual(this.sliderTwoTileSmallItemStartPadding, that.sliderTwoTileSmallItemStartPadding) && DimensionValue.isEqual(this.sliderTwoTileSmallItemEndPadding, that.sliderTwoTileSmallItemEndPadding) && DimensionValue.isEqual(this.sliderThreeTileSmallItemStartPadding, that.sliderThreeTileSmallItemStartPadding) && DimensionValue.isEqual(this.sliderThreeTileSmallItemEndPadding, that.sliderThreeTileSmallItemEndPadding) && DimensionValue.isEqual(this.sliderHintAlphaLogo, that.sliderHintAlphaLogo) && DimensionValue.isEqual(this.sliderHintWidth, that.sliderHintWidth) && DimensionValue.isEqual(this.sliderItemWidth, that.sliderItemWidth) && DimensionValue.isEqual(this.sliderItemHeight, that.sliderItemHeight) && DimensionValue.isEqual(this.sliderSmallItemWidth, that.sliderSmallItemWidth) && DimensionValue.isEqual(this.sliderSmallItemHeight, that.sliderSmallItemHeight) && DimensionValue.isEqual(this.restructuringLogoSize, that.restructuringLogoSize) && DimensionValue.isEqual(this.orderDetailsBottomSheetContentHeight, that.orderDetailsBottomSheetContentHeight);
    }

    /**
     * Starts from Float.hashCode(bottomNavigationHeight) * 31, then passes the running value, the
     * next value and 31 to HashHelper.combine for 24 values ending at
     * partnersDirectoryBadgeHandleHeight, the aspect ratio literal among them.
     * orderDetailsButtonSize is added as a raw Float.hashCode, the sum is multiplied by 31, and 15
     * more values from sliderItemStartPadding to restructuringLogoSize are combined the same way.
     * Float.hashCode(orderDetailsBottomSheetContentHeight) is added last.
     */
    @Override
    public int hashCode() {
        // The literal 2.9166667f is combined like a field, so every instance gets the same
        // contribution from it. Each step feeds the next, so moving any argument changes the
        // result, and a new field must be placed to match equals.
        return Float.hashCode(this.orderDetailsBottomSheetContentHeight) + HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine((Float.hashCode(this.orderDetailsButtonSize) + HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine(Float.hashCode(this.bottomNavigationHeight) * 31, this.topBarHeight, 31), this.allButtonHeight, 31), this.flatButtonHeight, 31), this.toolbarHeight, 31), this.toolbarHeightNewDs, 31), this.roundIcon, 31), this.progressIndicator, 31), this.dialogIcon, 31), 2.9166667f, 31), this.closeIconSize, 31), this.inputFieldHeight, 31), this.datePickerDivider, 31), this.alertDialogDivider, 31), this.baseTextFieldHeight, 31), this.borderTextField, 31), this.partnerLogo, 31), this.ratingWidth, 31), this.partnersDirectoryHintHeaderHeight, 31), this.partnersDirectoryDropdownWidth, 31), this.horizontalPagerIndicatorSize, 31), this.partnersDirectoryContentTopPadding, 31), this.partnersDirectoryContentTopMargin, 31), this.orderCardElevation, 31), this.partnersDirectoryBadgeHandleHeight, 31)) * 31, this.sliderItemStartPadding, 31), this.sliderItemEndPadding, 31), this.sliderOneTileSmallItemStartPadding, 31), this.sliderOneTileSmallItemEndPadding, 31), this.sliderTwoTileSmallItemStartPadding, 31), this.sliderTwoTileSmallItemEndPadding, 31), this.sliderThreeTileSmallItemStartPadding, 31), this.sliderThreeTileSmallItemEndPadding, 31), this.sliderHintAlphaLogo, 31), this.sliderHintWidth, 31), this.sliderItemWidth, 31), this.sliderItemHeight, 31), this.sliderSmallItemWidth, 31), this.sliderSmallItemHeight, 31), this.restructuringLogoSize, 31);
    }

    /**
     * Builds text of the form SizeDimens(name=value, ...) that lists all 41 values plus
     * aspectRatioBanner, in the same order as equals and hashCode, with each field formatted by
     * DimensionValue.toText.
     */
    @Override
    public String toString() {
        // The opening text already holds the first label, so the first append is a value and each
        // later label begins with a comma and a space.
        StringBuilder stringBuilder2 = new StringBuilder("SizeDimens(bottomNavigationHeight=");
        stringBuilder2.append(DimensionValue.toText(this.bottomNavigationHeight));
        stringBuilder2.append(", topBarHeight=");
        stringBuilder2.append(DimensionValue.toText(this.topBarHeight));
        stringBuilder2.append(", allButtonHeight=");
        stringBuilder2.append(DimensionValue.toText(this.allButtonHeight));
        stringBuilder2.append(", flatButtonHeight=");
        stringBuilder2.append(DimensionValue.toText(this.flatButtonHeight));
        stringBuilder2.append(", toolbarHeight=");
        stringBuilder2.append(DimensionValue.toText(this.toolbarHeight));
        stringBuilder2.append(", toolbarHeightNewDs=");
        stringBuilder2.append(DimensionValue.toText(this.toolbarHeightNewDs));
        stringBuilder2.append(", roundIcon=");
        stringBuilder2.append(DimensionValue.toText(this.roundIcon));
        stringBuilder2.append(", progressIndicator=");
        stringBuilder2.append(DimensionValue.toText(this.progressIndicator));
        stringBuilder2.append(", dialogIcon=");
        stringBuilder2.append(DimensionValue.toText(this.dialogIcon));
        // aspectRatioBanner has no field, and its value is appended as fixed text instead of going
        // through DimensionValue.toText like the others.
        stringBuilder2.append(", aspectRatioBanner=");
        stringBuilder2.append("2.9166667");
        stringBuilder2.append(", closeIconSize=");
        stringBuilder2.append(DimensionValue.toText(this.closeIconSize));
        stringBuilder2.append(", inputFieldHeight=");
        stringBuilder2.append(DimensionValue.toText(this.inputFieldHeight));
        stringBuilder2.append(", datePickerDivider=");
        stringBuilder2.append(DimensionValue.toText(this.datePickerDivider));
        stringBuilder2.append(", alertDialogDivider=");
        stringBuilder2.append(DimensionValue.toText(this.alertDialogDivider));
        stringBuilder2.append(", baseTextFieldHeight=");
        stringBuilder2.append(DimensionValue.toText(this.baseTextFieldHeight));
        stringBuilder2.append(", borderTextField=");
        stringBuilder2.append(DimensionValue.toText(this.borderTextField));
        stringBuilder2.append(", partnerLogo=");
        stringBuilder2.append(DimensionValue.toText(this.partnerLogo));
        stringBuilder2.append(", ratingWidth=");
        stringBuilder2.append(DimensionValue.toText(this.ratingWidth));
        stringBuilder2.append(", partnersDirectoryHintHeaderHeight=");
        stringBuilder2.append(DimensionValue.toText(this.partnersDirectoryHintHeaderHeight));
        stringBuilder2.append(", partnersDirectoryDropdownWidth=");
        stringBuilder2.append(DimensionValue.toText(this.partnersDirectoryDropdownWidth));
        stringBuilder2.append(", horizontalPagerIndicatorSize=");
        stringBuilder2.append(DimensionValue.toText(this.horizontalPagerIndicatorSize));
        stringBuilder2.append(", partnersDirectoryContentTopPadding=");
        stringBuilder2.append(DimensionValue.toText(this.partnersDirectoryContentTopPadding));
        stringBuilder2.append(", partnersDirectoryContentTopMargin=");
        stringBuilder2.append(DimensionValue.toText(this.partnersDirectoryContentTopMargin));
        stringBuilder2.append(", orderCardElevation=");
        stringBuilder2.append(DimensionValue.toText(this.orderCardElevation));
        stringBuilder2.append(", partnersDirectoryBadgeHandleHeight=");
        stringBuilder2.append(DimensionValue.toText(this.partnersDirectoryBadgeHandleHeight));
        stringBuilder2.append(", orderDetailsButtonSize=");
        stringBuilder2.append(DimensionValue.toText(this.orderDetailsButtonSize));
        stringBuilder2.append(", sliderItemStartPadding=");
        stringBuilder2.append(DimensionValue.toText(this.sliderItemStartPadding));
        stringBuilder2.append(", sliderItemEndPadding=");
        stringBuilder2.append(DimensionValue.toText(this.sliderItemEndPadding));
        stringBuilder2.append(", sliderOneTileSmallItemStartPadding=");
        stringBuilder2.append(DimensionValue.toText(this.sliderOneTileSmallItemStartPadding));
        stringBuilder2.append(", sliderOneTileSmallItemEndPadding=");
        stringBuilder2.append(DimensionValue.toText(this.sliderOneTileSmallItemEndPadding));
        stringBuilder2.append(", sliderTwoTileSmallItemStartPadding=");
        stringBuilder2.append(DimensionValue.toText(this.sliderTwoTileSmallItemStartPadding));
        stringBuilder2.append(", sliderTwoTileSmallItemEndPadding=");
        stringBuilder2.append(DimensionValue.toText(this.sliderTwoTileSmallItemEndPadding));
        stringBuilder2.append(", sliderThreeTileSmallItemStartPadding=");
        stringBuilder2.append(DimensionValue.toText(this.sliderThreeTileSmallItemStartPadding));
        stringBuilder2.append(", sliderThreeTileSmallItemEndPadding=");
        stringBuilder2.append(DimensionValue.toText(this.sliderThreeTileSmallItemEndPadding));
        stringBuilder2.append(", sliderHintAlphaLogo=");
        stringBuilder2.append(DimensionValue.toText(this.sliderHintAlphaLogo));
        stringBuilder2.append(", sliderHintWidth=");
        stringBuilder2.append(DimensionValue.toText(this.sliderHintWidth));
        stringBuilder2.append(", sliderItemWidth=");
        stringBuilder2.append(DimensionValue.toText(this.sliderItemWidth));
        stringBuilder2.append(", sliderItemHeight=");
        stringBuilder2.append(DimensionValue.toText(this.sliderItemHeight));
        stringBuilder2.append(", sliderSmallItemWidth=");
        stringBuilder2.append(DimensionValue.toText(this.sliderSmallItemWidth));
        stringBuilder2.append(", sliderSmallItemHeight=");
        stringBuilder2.append(DimensionValue.toText(this.sliderSmallItemHeight));
        stringBuilder2.append(", restructuringLogoSize=");
        stringBuilder2.append(DimensionValue.toText(this.restructuringLogoSize));
        stringBuilder2.append(", orderDetailsBottomSheetContentHeight=");
        stringBuilder2.append(DimensionValue.toText(this.orderDetailsBottomSheetContentHeight));
        // The closing parenthesis comes only after orderDetailsBottomSheetContentHeight, the last
        // value in the shared order.
        stringBuilder2.append(")");
        return stringBuilder2.toString();
    }
}
