/*
 * Single-constant input error enum; its static block builds the EnumEntries list once, and
 * getEntries returns that same object on every call.
 */
package profile.edit.event;

import markers.EnumEntriesMarker;

import kotlin.enums.EnumEntries;


public enum InputError implements EnumEntriesMarker {
    NOT_ALLOWED_CHARS;

    private static final EnumEntries<InputError> ENTRIES;

    public static EnumEntries<InputError> getEntries() {
        return ENTRIES;
    }

    static {
        EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
        ENTRIES = entries;
    }
}
