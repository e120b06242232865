/*
 * Four presence states, with an EnumEntries list built once from values() and returned by
 * getEntries.
 */
package app.presence;

import kotlin.enums.EnumEntries;


public enum FieldPresence {
    PRESENT,
    ABSENT,
    PRESENT_OPTIONAL,
    ABSENT_OPTIONAL;

    private static final EnumEntries<FieldPresence> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FieldPresence> getEntries() {
        return ENTRIES;
    }
}
