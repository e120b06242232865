/*
 * Maps each TimeMode ordinal to a small case number for switch statements: DEVICE is 1,
 * PARAMETERIZED 2, SERVER 3. Unmapped slots stay 0, and if a constant is missing its
 * NoSuchFieldError is caught and that slot is left untouched.
 */
package app.format;

import app.remoteconfig.TimeMode;

public abstract class KindSwitchMap {
    public static final int[] $SwitchMap$app$remoteconfig$TimeMode;

    static {
        int[] is = new int[TimeMode.values().length];
        try {
            is[TimeMode.DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TimeMode.PARAMETERIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TimeMode.SERVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$remoteconfig$TimeMode = is;
    }
}
