/*
 * Three-constant enum whose entries list is built once from values() and returned by getEntries.
 */
package androidx.lifecycle;

public enum A_2 {
    INVARIANT,
    IN,
    OUT;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
