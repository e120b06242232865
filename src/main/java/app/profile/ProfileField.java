package app.profile;

import kotlin.enums.EnumEntries;

/**
 * Each field carries the input name used for it; entries are in declaration order.
 */
public enum ProfileField {
    FIRST_NAME("FirstName"),
    MIDDLE_NAME("MiddleName"),
    LAST_NAME("LastName"),
    EMAIL("Email"),
    BIRTHDATE("Birthdate");

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String inputName;

    ProfileField(String inputName) {
        this.inputName = inputName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getInputName() {
        return this.inputName;
    }
}
