/*
 * Lists the outcomes of card attach and roll-out attempts, with NONE for no outcome; ENTRIES keeps
 * declaration order.
 */
package app.attach;

import kotlin.enums.EnumEntries;

public enum AttachResult {
    NONE,
    ATTACHED_SUCCESS_ALFA,
    ATTACHED_SUCCESS,
    ATTACHED_FAILURE,
    ROLL_OUT_SUCCESS,
    ROLL_OUT_FAILURE;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
