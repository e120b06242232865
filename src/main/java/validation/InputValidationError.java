/*
 * Two input-validation failure kinds. getEntries returns one cached, read-only list of them.
 */
package validation;

import kotlin.enums.EnumEntries;

public enum InputValidationError {
    NOT_ALLOWED_CHARS,
    NOT_FULL_DATA;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
