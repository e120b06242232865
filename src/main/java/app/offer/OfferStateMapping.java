/*
 * Builds a lookup table from OfferAuthResult ordinals to small case numbers when the class loads.
 */
package app.offer;

import offers.OfferAuthResult;

public abstract class OfferStateMapping {
    public static final int[] $SwitchMap$offers$OfferAuthResult;

    static {
        // Sized to the current constant count. Slots stay 0 for constants that are not listed:
        // SHOW_FIRST_TIME_OFFER_AUTH maps to 1, SHOW_SECOND_TIME_OFFER_AUTH to 2 and SUCCESS to 3.
        int[] is = new int[OfferAuthResult.values().length];
        try {
            is[OfferAuthResult.SHOW_FIRST_TIME_OFFER_AUTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OfferAuthResult.SHOW_SECOND_TIME_OFFER_AUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[OfferAuthResult.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$offers$OfferAuthResult = is;
    }
}
