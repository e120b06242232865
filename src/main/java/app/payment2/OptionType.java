/*
 * Enum of four option kinds (shift, date, split, restructuring); getEntries returns their list,
 * built once.
 */
package app.payment2;

import kotlin.enums.EnumEntries;

public enum OptionType {
    OptionShift,
    OptionDate,
    OptionSplit,
    OptionRestructuring;

    private static final EnumEntries ENTRIES$0 = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES$0;
    }
}
