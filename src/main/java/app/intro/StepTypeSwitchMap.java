/*
 * Translates Step2 constants into switch case numbers by ordinal: STEP_ONE becomes 1, STEP_TWO
 * becomes 2, and any other constant stays 0.
 */
package app.intro;

import steps.Step2;

public abstract class StepTypeSwitchMap {
    public static final int[] $SwitchMap$app$intro$mvi$StepType;

    static {
        int[] iArr = new int[Step2.values().length];
        // Each entry has its own try, so a constant missing at run time leaves its slot at 0 and
        // class initialization still succeeds.
        try {
            iArr[Step2.STEP_ONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Step2.STEP_TWO.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$app$intro$mvi$StepType = iArr;
    }
}
