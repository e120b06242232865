package partner.feed;

import app.collections.EditableList;
import X4.EnumEntriesFactory;

public enum BrowserType {
    Webview,
    Browser;

    /**
     * Built once from values(), keeping declaration order with Webview first.
     */
    private static final EditableList $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EditableList getEntries() {
        return BrowserType.$ENTRIES;
    }
}
