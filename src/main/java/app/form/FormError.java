package app.form;

import base.EnumEntriesMarker;
import X4.EnumEntriesFactory;
import app.collections.EditableList;

/**
 * Single-value error enum; its entries list is built once from values() at class load.
 */
public enum FormError implements EnumEntriesMarker {
    NOT_CORRECT_FORM;

    private static final EditableList $ENTRIES = EnumEntriesFactory.create(values());

    public static EditableList getEntries() {
        return $ENTRIES;
    }
}
