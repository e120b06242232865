/*
 * Fills a static int table at class load that turns a ButtonStyle ordinal into 1 for DEFAULT, 2
 * for HIGHLIGHTED or 3 for DISABLED.
 */
package app.ui.chip;

import buttonstyle.ButtonStyle;

/**
 * Maps button state ordinals to switch case labels.
 */
public abstract class ButtonStateMapB {
    public static final int[] $SwitchMap$state$ButtonState;

    static {
        // Every other ordinal stays 0, and a catch that fires for one constant leaves the
        // remaining assignments in place.
        int[] is = new int[ButtonStyle.values().length];
        try {
            is[ButtonStyle.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ButtonStyle.HIGHLIGHTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ButtonStyle.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$state$ButtonState = is;
    }
}
