/*
 * Enumerates three content scaling modes and exposes them through a cached Kotlin entries list.
 */
package app.player;


import kotlin.enums.EnumEntries;

public enum ContentScale {
    FIT,
    FILL,
    ZOOM;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
