/*
 * Builds a lookup table from ProductTypeNavigation ordinals to switch case numbers 1, 2 and 3. Any
 * constant not listed keeps 0.
 */
package app.productcard.navigation;

import app.productcard.model.ProductTypeNavigation;

public abstract class ProductTypeMapping {
    public static final int[] $SwitchMap$Vg$b_2;

    static {
        int[] iArr = new int[ProductTypeNavigation.values().length];
        // Each entry has its own try so a constant missing at runtime (NoSuchFieldError) skips
        // only that entry.
        try {
            iArr[ProductTypeNavigation.PRODUCT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductTypeNavigation.VALVOTRA_LANDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductTypeNavigation.PRODUCT_CARD_V2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Indexed by ordinal, e.g. PRODUCT_CARD_V2.ordinal() maps to 3.
        $SwitchMap$Vg$b_2 = iArr;
    }
}
