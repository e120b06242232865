package app.faq;

import app.collections.EditableList;
import X4.EnumEntriesFactory;

public enum Origin {
    SYSTEM,
    FUNCTIONAL,
    FROM_ERROR_SCREEN;

    /**
     * Built once from values() in declaration order.
     */
    private static final EditableList $ENTRIES = EnumEntriesFactory.createEntries(values());

    public static EditableList getEntries() {
        return $ENTRIES;
    }
}
