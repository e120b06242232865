/*
 * Lists three origins; getEntries returns an EnumEntries list built once from values() and cached.
 */
package app.faq;

import kotlin.enums.EnumEntries;

public enum Origin {
    SYSTEM,
    FUNCTIONAL,
    FROM_ERROR_SCREEN;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
