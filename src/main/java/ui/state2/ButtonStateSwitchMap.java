/*
 * Builds, once at class initialisation, a table indexed by ButtonStyle ordinals: DEFAULT 1,
 * HIGHLIGHTED 2, DISABLED 3. Any constant that is not listed, or is missing at run time, reads 0.
 */
package ui.state2;

import buttonstyle.ButtonStyle;

/**
 * <code>
 * Ordinal lookup table for switches over {@code ButtonState}.
 * </code>
 */
public abstract class ButtonStateSwitchMap {
    public static final int[] $SwitchMap$ui$button$ButtonState;

    static {
        int[] map = new int[ButtonStyle.values().length];
        try {
            map[ButtonStyle.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonStyle.HIGHLIGHTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonStyle.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ui$button$ButtonState = map;
    }
}
