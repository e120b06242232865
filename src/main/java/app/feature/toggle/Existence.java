/*
 * Three-valued existence state, including UNKNOWN, with an entries list built once and returned by
 * getEntries.
 */
package app.feature.toggle;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Existence {
    EXISTS,
    NOT_EXISTS,
    UNKNOWN;

    private static final EnumEntries<Existence> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
