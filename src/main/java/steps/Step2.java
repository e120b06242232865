package steps;

import app.collections.EditableList;
import app.eldania.CollectionUtilsKt;
import X4.EnumEntriesFactory;

public enum Step2 {
    STEP_ONE,
    STEP_TWO;

    private static final EditableList $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EditableList getEntries() {
        return $ENTRIES;
    }

    /**
     * Out-of-range indices are handed to getCyclic: 2 from STEP_TWO here, -1 from STEP_ONE in
     * previous.
     */
    public final Step2 next() {
        return (Step2) CollectionUtilsKt.getCyclic(ordinal() + 1, getEntries());
    }

    public final Step2 previous() {
        return (Step2) CollectionUtilsKt.getCyclic(ordinal() - 1, getEntries());
    }
}
