/*
 * Enumerates five list-method visibility states and caches their EnumEntries in a private static
 * field.
 */
package builtins;


import kotlin.enums.EnumEntries;

public enum ListMethodVisibility {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(ListMethodVisibility.values());
}
