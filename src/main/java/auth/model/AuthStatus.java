/*
 * Two authorization states, each carrying a raw string identical to its constant name, which
 * getRawString reads back.
 */
package auth.model;


import kotlin.enums.EnumEntries;

public enum AuthStatus {
  UNAUTHORIZED(
      "UNAUTHORIZED"
  ),

  AUTHORIZED(
      "AUTHORIZED"
  );

  private final String rawString;

  private AuthStatus(String rawString) {
    this.rawString = rawString;
  }

  public final String getRawString() {
    return rawString;
  }

  /**
   * Built once from values(), so it keeps declaration order.
   */
  private static final EnumEntries<AuthStatus> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

  public static EnumEntries<AuthStatus> getEntries() {
    return ENTRIES;
  }
}
