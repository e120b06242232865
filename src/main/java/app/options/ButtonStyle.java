/*
 * Two button appearances, with an entries list built once when the enum loads.
 */
package app.options;

import kotlin.enums.EnumEntries;

public enum ButtonStyle {
    Default,
    Primary;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
