package app.attach;

import app.collections.EditableList;
import X4.EnumEntriesFactory;

/**
 * Constant order fixes the ordinals, which AttachResultSwitchMap uses as array indexes.
 */
public enum AttachResult {
    NONE,
    ATTACHED_SUCCESS_ALFA,
    ATTACHED_SUCCESS,
    ATTACHED_FAILURE,
    ROLL_OUT_SUCCESS,
    ROLL_OUT_FAILURE;

    public static EditableList getEntries() {
        return ENTRIES;
    }

    private static final EditableList ENTRIES = EnumEntriesFactory.enumEntries(values());
}
