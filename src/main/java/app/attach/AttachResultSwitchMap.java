/*
 * Maps each AttachResult ordinal to a switch case number: ATTACHED_SUCCESS_ALFA is 1,
 * ATTACHED_SUCCESS 2, ATTACHED_FAILURE 3, every other constant 0.
 */
package app.attach;

public abstract class AttachResultSwitchMap {
    public static final int[] $SwitchMap$app$attach$AttachResult;

    static {
        int[] map = new int[AttachResult.values().length];
        // Each slot has its own guard, so a constant absent at run time leaves 0 instead of
        // failing class initialisation.
        try {
            map[AttachResult.ATTACHED_SUCCESS_ALFA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AttachResult.ATTACHED_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AttachResult.ATTACHED_FAILURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$attach$AttachResult = map;
    }
}
