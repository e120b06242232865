/*
 * Three button styles, with an EnumEntries list built once from values() and returned by
 * getEntries.
 */
package buttonstyle;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ButtonStyle {
    DEFAULT,
    HIGHLIGHTED,
    DISABLED;

    private static final EnumEntries $ENTRIES;

    static {
        ButtonStyle[] buttonStyleArr = values();
        $ENTRIES = EnumEntriesKt.enumEntries(buttonStyleArr);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
