/*
 * Single-constant enum whose IS_NEED_REVIEW entry carries the string "is_need_review", returned by
 * getBackendName; getEntries returns a cached EnumEntries list.
 */
package app.loyalty;

import kotlin.enums.EnumEntries;

public enum ReviewFlag {
  IS_NEED_REVIEW("is_need_review");

  private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  public static EnumEntries<ReviewFlag> getEntries() {
    return ENTRIES;
  }

  private final String backendName;

  ReviewFlag(String backendName) {
    this.backendName = backendName;
  }

  public final String getBackendName() {
    return backendName;
  }
}
