/*
 * Builds a switch lookup table sized from ButtonStyle.values(), giving DEFAULT 1, HIGHLIGHTED 2
 * and DISABLED 3. Any other or missing constant keeps 0.
 */
package ui.buttonstate;

import buttonstyle.ButtonStyle;

abstract public class ButtonStateMapping {
    public static final int[] $SwitchMap$buttons$ButtonState;

    static {
        int[] is = new int[ButtonStyle.values().length];
        try {
            is[ButtonStyle.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonStyle.HIGHLIGHTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonStyle.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$buttons$ButtonState = is;
    }
}
