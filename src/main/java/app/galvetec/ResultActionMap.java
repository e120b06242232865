/*
 * Fills the table once during class initialisation, giving CONTINUE case 1 through AUTHORIZATION
 * case 8 whatever each constant's ordinal is, so switches branch on fixed numbers.
 */
package app.galvetec;

import app.result.ResultAction;

/**
 * Maps {@link ResultAction} constants to the case indices used by switches over them.
 */
public abstract class ResultActionMap {
    public static final int[] $SwitchMap$app$result$ResultAction;

    static {
        // Sized by the enum's constant count at run time; any constant not listed below keeps 0,
        // which matches no numbered case.
        int[] mapping = new int[ResultAction.values().length];
        try {
            // A separate try per constant means one constant missing at run time, which raises
            // NoSuchFieldError, skips only its own entry and leaves the rest filled.
            mapping[ResultAction.CONTINUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultAction.TRY_AGAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultAction.CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultAction.GO_MAIN_SCREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultAction.GO_ORDER_INFO_SCREEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultAction.GO_SHOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultAction.GO_PROFILE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultAction.AUTHORIZATION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry has been attempted.
        $SwitchMap$app$result$ResultAction = mapping;
    }
}
