package app.feature.toggle;

import X4.EnumEntriesFactory;

import app.collections.EditableList;

/**
 * Tri-state answer; UNKNOWN lets callers tell "not checked" apart from NOT_EXISTS.
 */
public enum Existence {
    EXISTS,
    NOT_EXISTS,
    UNKNOWN;

    private static final EditableList<Existence> entries = EnumEntriesFactory.entriesOf(values());

    public static EditableList getEntries() {
        return entries;
    }
}
