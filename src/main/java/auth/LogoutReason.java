/*
 * The values AuthState.logoutReason can hold; entries is built once from values() and returned by
 * every getEntries call.
 */
package auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogoutReason {
    AccessAndRefreshTokensExpired,
    UserLogout,
    Unknown,
    AuthorizedButNotRegisteredUser;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
