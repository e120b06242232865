/*
 * Defines an enum with a single constant and exposes its values as a Kotlin EnumEntries list that
 * is built once.
 */
package app.lorvador;

import Aa.EnumEntriesMarker;
import X4.EnumEntriesFactory;
import kotlin.enums.EnumEntries;

public enum DataValidationError implements EnumEntriesMarker {
    NOT_CORRECT_DATA;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
