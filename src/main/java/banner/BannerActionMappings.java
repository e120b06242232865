/*
 * Builds a lookup from each ActionType ordinal to a case number from 1 to 9, used to switch over
 * action types. Each slot is filled in its own try block that swallows NoSuchFieldError. A
 * constant missing at run time therefore leaves its slot at 0, and the other slots still get set.
 */
package banner;

import actions.ActionType;

public abstract class BannerActionMappings {
    public static final int[] $SwitchMap$actions$ActionType;

    static {
        // Sized by the enum's current constant count; any ordinal not listed below stays 0, which
        // falls to the default case.
        int[] is = new int[ActionType.values().length];
        try {
            is[ActionType.OPEN_ORDER_DETAILS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.GO_ORDER_INFO_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.TRY_AGAIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.CONTINUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.CANCEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.GO_SHOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.GO_MAIN_SCREEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.AUTHORIZATION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[ActionType.APPLY_SPECIAL_DISCOUNT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$actions$ActionType = is;
    }
}
