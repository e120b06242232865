/*
 * Two validation failure kinds. getEntries returns one cached, read-only list of them.
 */
package validation;

import kotlin.enums.EnumEntries;

public enum DataValidationError {
    NOT_FULL_DATA,
    NOT_CORRECT_DATA;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
