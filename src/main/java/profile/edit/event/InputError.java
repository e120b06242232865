package profile.edit.event;

import markers.EnumEntriesMarker;

import app.collections.EditableList;

import X4.EnumEntriesFactory;

/**
 * Single-value error; ENTRIES is built once from values(), in declaration order.
 */
public enum InputError implements EnumEntriesMarker {
    NOT_ALLOWED_CHARS;

    private static final EditableList<InputError> ENTRIES;

    public static EditableList<InputError> getEntries() {
        return ENTRIES;
    }

    static {
        EditableList entries = EnumEntriesFactory.enumEntries(values());
        ENTRIES = entries;
    }
}
