/*
 * Two ways of opening content, Webview or Browser. getEntries returns a list of both constants
 * that is built once.
 */
package partner.feed;

import kotlin.enums.EnumEntries;

public enum BrowserType {
    Webview,
    Browser;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return BrowserType.$ENTRIES;
    }
}
