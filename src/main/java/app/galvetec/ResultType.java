/*
 * Five result kinds, whose constants are also exposed as an EnumEntries list built once from
 * values().
 */
package app.galvetec;

import kotlin.enums.EnumEntries;

public enum ResultType {
    DEFAULT,
    SUCCESS,
    ERROR,
    SUCCESS_POPUP,
    ERROR_POPUP;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
