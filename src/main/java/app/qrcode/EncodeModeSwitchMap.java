/*
 * Maps decoder Mode ordinals to case numbers 1 to 4 for NUMERIC, ALPHANUMERIC, BYTE and KANJI;
 * other modes stay 0.
 */
package app.qrcode;

import decoder.Mode;

public abstract class EncodeModeSwitchMap {
    public static final int[] $SwitchMap$decoder$Mode = new int[Mode.values().length];

    static {
        // Catching NoSuchFieldError lets a Mode constant absent at run time leave its slot at 0.
        try {
            $SwitchMap$decoder$Mode[Mode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$decoder$Mode[Mode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$decoder$Mode[Mode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$decoder$Mode[Mode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
