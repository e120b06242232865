package auth;

import X4.h_2;

/**
 * The order of constants fixes their ordinal values.
 */
public enum LogoutReason {
    AccessAndRefreshTokensExpired,
    UserLogout,
    Unknown,
    AuthorizedButNotRegisteredUser;

    private static final hl.a_2 entries = h_2.r(values());

    public static hl.a_2 getEntries() {
        return entries;
    }
}
