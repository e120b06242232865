package app.webview3;

import app.collections.EditableList;
import X4.EnumEntriesFactory;

public enum LoadState {
    Loading,
    Error,
    Ready;

    /**
     * Built once at class load, in declaration order Loading, Error, Ready.
     */
    private static final EditableList entries = EnumEntriesFactory.enumEntries(values());

    public static EditableList getEntries() {
        return entries;
    }
}
