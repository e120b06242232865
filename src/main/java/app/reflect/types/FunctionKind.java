/*
 * The four function-type kinds plus UNKNOWN. The static block creates the Companion and the
 * entries list once, at class initialization.
 */
package app.reflect.types;

public enum FunctionKind {
    Function,
    SuspendFunction,
    KFunction,
    KSuspendFunction,
    UNKNOWN;

    public static final FunctionKindCompanion Companion;
    private static final kotlin.enums.EnumEntries _ENTRIES;

    static {
        Companion = new FunctionKindCompanion();
        _ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
