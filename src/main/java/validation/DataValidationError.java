package validation;

import app.collections.EditableList;
import markers.EnumEntriesMarker;
import X4.EnumEntriesFactory;

public enum DataValidationError implements EnumEntriesMarker {
    NOT_FULL_DATA,
    NOT_CORRECT_DATA;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EditableList $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EditableList getEntries() {
        return $ENTRIES;
    }
}
