package app.payment2;

import app.collections.EditableList;
import X4.EnumEntriesFactory;

/**
 * Option kinds; the entries list keeps declaration order.
 */
public enum OptionType {
    OptionShift,
    OptionDate,
    OptionSplit,
    OptionRestructuring;

    private static final EditableList ENTRIES$0 = EnumEntriesFactory.entriesOf(values());

    public static EditableList getEntries() {
        return ENTRIES$0;
    }
}
