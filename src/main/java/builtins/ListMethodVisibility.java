package builtins;

import X4.EnumEntriesFactory;

import app.collections.EditableList;

public enum ListMethodVisibility {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP;

    /**
     * Built once from values(), so the order of the constants defines each ordinal.
     */
    private static final EditableList ENTRIES = EnumEntriesFactory.enumEntries(ListMethodVisibility.values());
}
