/*
 * Builds, once at class load, a table that maps ButtonStyle ordinals to switch case numbers 1 to
 * 3.
 */
package app.ui.style;

import buttonstyle.ButtonStyle;

/**
 * Ordinal lookup table for switching over {@link ButtonState} values.
 */
public abstract class ButtonStateMap {

    public static final int[] $SwitchMap$app$ui$button$ButtonState;

    static {
        final int[] table = new int[ButtonStyle.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed, its slot stays
        // 0 and the remaining entries are still filled.
        try {
            table[ButtonStyle.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[ButtonStyle.HIGHLIGHTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[ButtonStyle.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$button$ButtonState = table;
    }
}
