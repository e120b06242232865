package webmode;

import X4.h_2;

import kotlin.enums.EnumEntries;

/**
 * Entries are computed once in the static initialiser and shared.
 */
public enum WebMode {
    Webview,
    Browser;

    private static final EnumEntries $ENTRIES;

    static {
        WebMode[] webModeArr = values();
        $ENTRIES = h_2.r(webModeArr);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
