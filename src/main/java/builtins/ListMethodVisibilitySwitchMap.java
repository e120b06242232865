/*
 * Maps each ListMethodVisibility ordinal to a case number for use by switch statements. The
 * numbering follows this block, not the declaration order, so VISIBLE, which is declared second,
 * gets 5.
 */
package builtins;

abstract public class ListMethodVisibilitySwitchMap {
    public static final int[] $SwitchMap$builtins$ListMethodVisibility;

    static {
        int[] is = new int[ListMethodVisibility.values().length];
        // Each constant is guarded on its own, so a missing one leaves its slot at 0 and does not
        // stop the others.
        try {
            is[ListMethodVisibility.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListMethodVisibility.DEPRECATED_LIST_METHODS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListMethodVisibility.NOT_CONSIDERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListMethodVisibility.DROP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListMethodVisibility.VISIBLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$builtins$ListMethodVisibility = is;
    }
}
