package app.profile;

import X4.EnumEntriesFactory;
import app.collections.EditableList;

/**
 * Each field carries the input name used for it; entries are in declaration order.
 */
public enum ProfileField {
    FIRST_NAME("FirstName"),
    MIDDLE_NAME("MiddleName"),
    LAST_NAME("LastName"),
    EMAIL("Email"),
    BIRTHDATE("Birthdate");

    private static final EditableList $ENTRIES = EnumEntriesFactory.create(values());
    private final String inputName;

    ProfileField(String str) {
        this.inputName = str;
    }

    public static EditableList getEntries() {
        return $ENTRIES;
    }

    public final String getInputName() {
        return this.inputName;
    }
}
