package app.form;

import kotlin.enums.EnumEntries;

/**
 * Single-value error enum; its entries list is built once from values() at class load.
 */
public enum FormError {
    NOT_CORRECT_FORM;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
