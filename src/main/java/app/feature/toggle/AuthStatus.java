/*
 * Two authorization states, each carrying a raw string equal to its constant name; the entries
 * list is built once from values() and shared by getEntries.
 */
package app.feature.toggle;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AuthStatus {
    AUTHORIZED("AUTHORIZED"),
    UNAUTHORIZED("UNAUTHORIZED");

    private static final EnumEntries<AuthStatus> entries = EnumEntriesKt.enumEntries(values());
    private final String raw;

    AuthStatus(String raw) {
        this.raw = raw;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getRaw() {
        return this.raw;
    }
}
