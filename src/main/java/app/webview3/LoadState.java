/*
 * Three load phases, Loading, Error and Ready, whose entries list is built once when the enum is
 * initialised.
 */
package app.webview3;

import kotlin.enums.EnumEntries;

public enum LoadState {
    Loading,
    Error,
    Ready;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
