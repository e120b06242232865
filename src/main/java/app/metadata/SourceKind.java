/*
 * Enum of two source kinds, SOURCE and BINARY, with a cached entries list.
 */
package app.metadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceKind {
    SOURCE,
    BINARY;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
