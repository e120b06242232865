/*
 * Two list modes, EDIT and DONE, with an entries list built once from values() and cached.
 */
package app.cards;

import kotlin.enums.EnumEntries;


public enum EditMode {
    EDIT,
    DONE;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
