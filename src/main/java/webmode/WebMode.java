/*
 * Two modes, Webview and Browser, with an EnumEntries list built once and returned by getEntries.
 */
package webmode;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum WebMode {
    Webview,
    Browser;

    private static final EnumEntries $ENTRIES;

    static {
        WebMode[] webModeArr = values();
        $ENTRIES = EnumEntriesKt.enumEntries(webModeArr);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
