/*
 * Names three positions a word can take: beginning, middle and after a dot.
 */
package app.text3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WordPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
