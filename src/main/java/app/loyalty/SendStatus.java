/*
 * Five send outcomes, from NOT_NEED_TO_SEND to UNKNOWN, with getEntries returning an EnumEntries
 * list built once from values().
 */
package app.loyalty;

import kotlin.enums.EnumEntries;

public enum SendStatus {
  NOT_NEED_TO_SEND,
  SENT,
  SUCCESSFULLY_SENT,
  FAILED_SENT,
  UNKNOWN;

  private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  public static EnumEntries<SendStatus> getEntries() {
    return ENTRIES;
  }
}
