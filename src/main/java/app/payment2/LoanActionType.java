package app.payment2;

import app.collections.EditableList;
import X4.EnumEntriesFactory;

/**
 * Loan action kinds; the entries list keeps declaration order.
 */
public enum LoanActionType {
    Default,
    EarlyRepaymentToShops;

    private static final EditableList ENTRIES$0 = EnumEntriesFactory.entriesOf(values());

    public static EditableList getEntries() {
        return ENTRIES$0;
    }
}
