package app.feature.toggle;

import X4.EnumEntriesFactory;

import app.collections.EditableList;

/**
 * Each status carries a raw string equal to its constant name, so getRaw stays stable even if name
 * handling changes.
 */
public enum AuthStatus {
    AUTHORIZED("AUTHORIZED"),
    UNAUTHORIZED("UNAUTHORIZED");

    private static final EditableList<AuthStatus> entries = EnumEntriesFactory.entriesOf(values());
    private final String raw;

    AuthStatus(String str) {
        this.raw = str;
    }

    public static EditableList getEntries() {
        return entries;
    }

    public final String getRaw() {
        return this.raw;
    }
}
