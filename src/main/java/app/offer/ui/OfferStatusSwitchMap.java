/*
 * Lookup table from MeltaRexResult ordinal to case numbers 1 to 3, used to switch on that enum;
 * unlisted constants keep 0, and a constant absent at run time is skipped by its own catch.
 */
package app.offer.ui;

import meltarex.MeltaRexResult;

public abstract class OfferStatusSwitchMap {
    public static final int[] $SwitchMap$meltarex$MeltaRexResult;

    static {
        int[] map = new int[MeltaRexResult.values().length];
        try {
            map[MeltaRexResult.SHOW_FIRST_TIME_OFFER_AUTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MeltaRexResult.SHOW_SECOND_TIME_OFFER_AUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MeltaRexResult.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$meltarex$MeltaRexResult = map;
    }
}
