package app.form;

import base.EnumEntriesMarker;
import kotlin.enums.EnumEntries;

/**
 * Single-value error enum; its entries list is built once from values() at class load.
 */
public enum FormError implements EnumEntriesMarker {
    NOT_CORRECT_FORM;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
