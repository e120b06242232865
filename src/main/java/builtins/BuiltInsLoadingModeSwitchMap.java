/*
 * Builds a lookup table from each BuiltInsLoadingMode ordinal to a case number from 1 to 3, for
 * use by switch statements.
 */
package builtins;

abstract public class BuiltInsLoadingModeSwitchMap {
    public static final int[] $SwitchMap$builtins$BuiltInsLoadingMode;

    static {
        int[] is = new int[BuiltInsLoadingMode.values().length];
        // Each assignment is guarded separately, so a NoSuchFieldError for one constant leaves
        // only that slot at 0 and does not skip the rest.
        try {
            is[BuiltInsLoadingMode.FROM_DEPENDENCIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BuiltInsLoadingMode.FROM_CLASS_LOADER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BuiltInsLoadingMode.FALLBACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$builtins$BuiltInsLoadingMode = is;
    }
}
