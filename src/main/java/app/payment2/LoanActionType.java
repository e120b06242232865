/*
 * Enum of two loan action kinds; getEntries returns their list, built once at class load.
 */
package app.payment2;

import kotlin.enums.EnumEntries;

public enum LoanActionType {
    Default,
    EarlyRepaymentToShops;

    private static final EnumEntries ENTRIES$0 = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES$0;
    }
}
