package ui.buttonstate;

import buttons.ButtonState;

abstract public class ButtonStateMapping {
    public static final int[] $SwitchMap$buttons$ButtonState;

    static {
        // Maps each ButtonState ordinal to a 1-based switch label. A constant missing at run time
        // keeps 0.
        int[] is = new int[ButtonState.values().length];
        try {
            is[ButtonState.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonState.HIGHLIGHTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ButtonState.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$buttons$ButtonState = is;
    }
}
