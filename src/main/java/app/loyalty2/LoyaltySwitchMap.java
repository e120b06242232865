/*
 * Maps AttachResult ordinals to case numbers 1 to 3 for switch statements. Each entry is set in
 * its own try block, so a constant missing at runtime leaves its slot at 0 instead of failing
 * class loading.
 */
package app.loyalty2;

import app.attach.AttachResult;

public abstract class LoyaltySwitchMap {
    public static final int[] $SwitchMap$webclient$AttachResult;

    static {
        int[] ordinals = new int[AttachResult.values().length];
        try {
            ordinals[AttachResult.ATTACHED_SUCCESS_ALFA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AttachResult.ATTACHED_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AttachResult.ATTACHED_FAILURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$webclient$AttachResult = ordinals;
    }
}
