/*
 * Lookup table from CardAction ordinal to a dense case number, 1 for ATTACH_ALFA_CARD through 6
 * for LOYALTY_DELIVERY_ALFA_CARD, used to switch on that enum.
 */
package app.card.flow;

import cardaction.CardAction;

public abstract class CardFlowSwitchMap {
    public static final int[] $SwitchMap$cardaction$CardAction;

    static {
        // Sized from values(), so any constant not listed below maps to 0.
        int[] map = new int[CardAction.values().length];
        // Each entry has its own try, so a constant absent at run time is skipped.
        try {
            map[CardAction.ATTACH_ALFA_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardAction.BIND_CARD_ACQUIRING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardAction.REPLENISH_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardAction.ROLL_OUT_ALFA_CARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardAction.DELIVERY_ALFA_CARD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardAction.LOYALTY_DELIVERY_ALFA_CARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cardaction$CardAction = map;
    }
}
