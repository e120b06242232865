/*
 * Builds, once at class load, a table from CardStep ordinals to the case numbers 1, 2 and 3 used
 * by switches over CardStep.
 */
package app.discount;

import app.cardstep.CardStep;

public abstract class CardActionMapping {

    public static final int[] $SwitchMap$app$cardstep$CardStep;

    static {
        // Steps not listed keep 0. A listed constant that is missing at run time is skipped by its
        // catch and also keeps 0.
        int[] mapping = new int[CardStep.values().length];
        try {
            mapping[CardStep.ROLL_OUT_ALFA_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CardStep.BIND_CARD_ACQUIRING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CardStep.DELIVERY_ALFA_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cardstep$CardStep = mapping;
    }
}
