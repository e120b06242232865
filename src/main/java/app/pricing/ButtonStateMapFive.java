/*
 * Lookup table from ButtonState ordinal to switch labels: 1 for DEFAULT, 2 for HIGHLIGHTED, 3 for
 * DISABLED; other ordinals read 0.
 */
package app.pricing;

import app.button.ButtonState;

/**
 * Ordinal lookup table used by switches over {@link ButtonState}.
 */
public abstract class ButtonStateMapFive {
    public static final int[] $SwitchMap$app$button$ButtonState;

    static {
        int[] is = new int[ButtonState.values().length];
        // Each slot is set in its own try, so a constant missing at run time leaves only that slot
        // at 0.
        try {
            is[ButtonState.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonState.HIGHLIGHTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonState.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$button$ButtonState = is;
    }
}
