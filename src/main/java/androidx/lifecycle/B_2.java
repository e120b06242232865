/*
 * Four-constant enum of visibility levels; getEntries returns an entries list built once from
 * values().
 */
package androidx.lifecycle;

public enum B_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
