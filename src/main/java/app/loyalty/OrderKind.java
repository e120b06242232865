/*
 * Two kinds of order, ORDER and ADDITIONAL_AGREEMENT; getEntries returns an EnumEntries list built
 * once from values().
 */
package app.loyalty;

import kotlin.enums.EnumEntries;

public enum OrderKind {
  ORDER,
  ADDITIONAL_AGREEMENT;

  private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  public static EnumEntries<OrderKind> getEntries() {
    return ENTRIES;
  }
}
