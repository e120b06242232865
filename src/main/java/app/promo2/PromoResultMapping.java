/*
 * Holds a table indexed by PromocodeStatus ordinal. USED_PROMOCODE maps to 1, NOT_FOUND to 2, and
 * every other status stays 0. A constant missing at run time is skipped by catching
 * NoSuchFieldError.
 */
package app.promo2;

import app.promocode.PromocodeStatus;

public abstract class PromoResultMapping {
    public static final int[] $SwitchMap$app$promocode$PromocodeStatus;

    static {
        int[] mapping = new int[PromocodeStatus.values().length];
        try {
            mapping[PromocodeStatus.USED_PROMOCODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PromocodeStatus.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$promocode$PromocodeStatus = mapping;
    }
}
