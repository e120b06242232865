package profile.edit.event;

import markers.EnumEntriesMarker;

import app.collections.EditableList;

import X4.EnumEntriesFactory;

/**
 * Single-value error; ENTRIES is built once from values(), in declaration order.
 */
public enum FormError implements EnumEntriesMarker {
    NOT_CORRECT_FORM;

    private static final EditableList<FormError> ENTRIES;

    public static EditableList<FormError> getEntries() {
        return ENTRIES;
    }

    static {
        EditableList entries = EnumEntriesFactory.enumEntries(values());
        ENTRIES = entries;
    }
}
