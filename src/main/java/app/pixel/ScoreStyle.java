package app.pixel;

import X4.EnumEntriesFactory;

import app.collections.EditableList;

/**
 * Each style maps to a short key; the keys, not the constant names, are what getKey returns.
 */
public enum ScoreStyle {
    JUICY_SCORE("k_j"),
    DRADADEX("k_c");

    private static final EditableList<ScoreStyle> entries = EnumEntriesFactory.entriesOf(values());
    private final String key;

    ScoreStyle(String str) {
        this.key = str;
    }

    public static EditableList getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
