/*
 * Single-constant error enum; its static block builds the EnumEntries list once, and getEntries
 * returns that same object on every call.
 */
package profile.edit.event;

import markers.EnumEntriesMarker;

import kotlin.enums.EnumEntries;


public enum FormError implements EnumEntriesMarker {
    NOT_CORRECT_FORM;

    private static final EnumEntries<FormError> ENTRIES;

    public static EnumEntries<FormError> getEntries() {
        return ENTRIES;
    }

    static {
        EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
        ENTRIES = entries;
    }
}
