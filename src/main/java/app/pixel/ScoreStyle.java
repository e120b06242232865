/*
 * Two score styles, each paired with a short key string exposed by getKey, with entries built once
 * from values() for getEntries.
 */
package app.pixel;


import kotlin.enums.EnumEntries;

public enum ScoreStyle {
    JUICY_SCORE("k_j"),
    DRADADEX("k_c");

    private static final EnumEntries<ScoreStyle> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;

    ScoreStyle(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
