/*
 * Builds once, at class load, a table from ListingType ordinals to case numbers, with 0 for
 * constants not listed.
 */
package app.enums;

import listing.ListingType;

public abstract class EnumMappings {
    // Maps ListingType ordinals to switch case labels.
    public static final int[] $SwitchMap$listing$ListingType;

    static {
        int[] mapping = new int[ListingType.values().length];
        try {
            // If this constant is absent at run time, NoSuchFieldError leaves its slot 0.
            mapping[ListingType.PRODUCTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ListingType.STORES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$listing$ListingType = mapping;
    }
}
