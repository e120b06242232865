/*
 * Two tabs, each carrying a fixed string id, with an entries list built once from values().
 */
package app.tabs2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Tab {
    Main("tab_main"),
    Wishlist("tab_wishlist");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The identifier given to each constant, such as tab_main for Main.
     */
    private final String id;

    Tab(String id) {
        this.id = id;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getId() {
        return this.id;
    }
}
