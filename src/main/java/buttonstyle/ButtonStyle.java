package buttonstyle;

import X4.h_2;

import kotlin.enums.EnumEntries;

/**
 * Entries are built once at class initialisation and shared by every caller.
 */
public enum ButtonStyle {
    DEFAULT,
    HIGHLIGHTED,
    DISABLED;

    private static final EnumEntries $ENTRIES;

    static {
        ButtonStyle[] buttonStyleArr = values();
        $ENTRIES = h_2.r(buttonStyleArr);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
