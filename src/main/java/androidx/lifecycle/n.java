/*
 * Three-constant enum (INSTANCE, EXTENSION_RECEIVER, VALUE) whose entries list is built once and
 * returned by getEntries.
 */
package androidx.lifecycle;

public enum n {
    INSTANCE,
    EXTENSION_RECEIVER,
    VALUE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
