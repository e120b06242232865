/*
 * Enumerates three builtins loading modes and keeps their EnumEntries in a private static ENTRIES
 * field.
 */
package builtins;


import kotlin.enums.EnumEntries;

public enum BuiltInsLoadingMode {
    FROM_DEPENDENCIES,
    FROM_CLASS_LOADER,
    FALLBACK;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(BuiltInsLoadingMode.values());
}
