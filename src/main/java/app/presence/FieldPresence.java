package app.presence;

import app.collections.EditableList;

import X4.EnumEntriesFactory;

/**
 * Four states; ENTRIES keeps declaration order, so ordinals 0 to 3 follow it.
 */
public enum FieldPresence {
    PRESENT,
    ABSENT,
    PRESENT_OPTIONAL,
    ABSENT_OPTIONAL;

    private static final EditableList<FieldPresence> ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EditableList<FieldPresence> getEntries() {
        return ENTRIES;
    }
}
