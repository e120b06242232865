/*
 * Table indexed by ButtonStyle ordinal: DEFAULT gives 1, DISABLED 2, HIGHLIGHTED 3, and any other
 * constant keeps 0.
 */
package app.ui.state;

import buttonstyle.ButtonStyle;

/** Lookup table for switches over {@link InteractionType}. */
public abstract class ButtonStateMapDisabledDefaultHighlighted {
    public static final int[] $SwitchMap$interaction$InteractionType;

    static {
        int[] map = new int[ButtonStyle.values().length];
        // If a constant is absent at runtime, its NoSuchFieldError is ignored, leaving that slot
        // 0.
        try {
            map[ButtonStyle.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonStyle.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ButtonStyle.HIGHLIGHTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$interaction$InteractionType = map;
    }
}
