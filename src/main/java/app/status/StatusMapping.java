/*
 * Holds a table from each ScreenStatus ordinal to a small case number, so switches can branch on
 * ScreenStatus by index.
 */
package app.status;

import screenstate.ScreenStatus;

public abstract class StatusMapping {
    public static final int[] $SwitchMap$screenstate$ScreenStatus;

    static {
        // Entries stay 0 for constants not named below. A constant missing at runtime is skipped
        // through the caught NoSuchFieldError, leaving its slot at 0.
        int[] ordinals = new int[ScreenStatus.values().length];
        try {
            ordinals[ScreenStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScreenStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScreenStatus.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$screenstate$ScreenStatus = ordinals;
    }
}
