/*
 * Another EnterExitState switch table with identical contents: Visible 1, PreEnter 2, PostExit 3.
 * Each assignment is guarded, so a NoSuchFieldError only leaves that slot at 0.
 */
package app.ui.infocard;

public abstract class EnterExitStateMapping4 {
    public static final int[] $SwitchMap$app$ui$infocard$EnterExitState;

    static {
        int[] ordinals = new int[EnterExitState.values().length];
        try {
            ordinals[EnterExitState.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EnterExitState.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EnterExitState.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$infocard$EnterExitState = ordinals;
    }
}
