/*
 * Maps each ButtonActionType constant to a fixed case number from 1 to 9, for use in switch
 * statements over button action types.
 */
package app.navigation.actions;

import buttons.ButtonActionType;

public abstract class ResultActionSwitchMap {
    public static final int[] $SwitchMap$buttons$ButtonActionType;

    static {
        // Sized to the enum's current constants. Any constant not assigned below keeps 0, which
        // matches no listed case; a listed one such as GO_SHOP maps to 4 whatever its ordinal is.
        int[] map = new int[ButtonActionType.values().length];
        // Each entry is wrapped on its own, so a constant missing from the enum at runtime raises
        // NoSuchFieldError only for that entry and the rest still load.
        try {
            map[ButtonActionType.TRY_AGAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonActionType.CONTINUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonActionType.GO_PROFILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonActionType.GO_SHOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonActionType.GO_MAIN_SCREEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonActionType.GO_ORDER_INFO_SCREEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonActionType.AUTHORIZATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonActionType.LOYALTY_DELIVERY_ALFA_CARD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonActionType.CANCEL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$buttons$ButtonActionType = map;
    }
}
