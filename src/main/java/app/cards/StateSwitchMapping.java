/*
 * Maps EditMode ordinals to switch case numbers, EDIT to 1 and DONE to 2, each set in its own
 * guarded step.
 */
package app.cards;

public abstract class StateSwitchMapping {
    public static final int[] $SwitchMap$app$cards$EditMode;

    static {
        int[] is = new int[EditMode.values().length];
        try {
            is[EditMode.EDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[EditMode.DONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cards$EditMode = is;
    }
}
