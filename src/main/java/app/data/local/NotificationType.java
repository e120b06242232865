/*
 * Notification categories, each carrying its lower-case type name, with an entries list built once
 * from values().
 */
package app.data.local;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NotificationType {
    MARKETING("marketing"),
    SERVICE("service"),
    UNKNOWN("unknown");

    private static final EnumEntries<NotificationType> ENTRIES =
            EnumEntriesKt.enumEntries(values());

    private final String typeName;

    NotificationType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the list built at class load, holding the three constants in declaration order.
     */
    public static EnumEntries<NotificationType> getEntries() {
        return ENTRIES;
    }

    public final String getTypeName() {
        return typeName;
    }
}
