/*
 * Lists the reasons a change can have, each paired with a lowercase string name returned by
 * getRemoteName. getEntries returns one Kotlin EnumEntries list, built once from values().
 */
package app.loyalty;

import kotlin.enums.EnumEntries;

public enum ChangeReason {
  Refund("refund"),
  Discount("discount"),
  Shift("shift"),
  Restructuring("restructuring");

  private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  public static EnumEntries<ChangeReason> getEntries() {
    return ENTRIES;
  }

  private final String remoteName;

  ChangeReason(String remoteName) {
    this.remoteName = remoteName;
  }

  public final String getRemoteName() {
    return remoteName;
  }
}
