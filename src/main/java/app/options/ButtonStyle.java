package app.options;

import X4.h_2;
import kotlin.enums.EnumEntries;

public enum ButtonStyle {
    Default,
    Primary;

    /**
     * Built once from values(), so getEntries returns the same list every call.
     */
    private static final EnumEntries $ENTRIES = h_2.r(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
