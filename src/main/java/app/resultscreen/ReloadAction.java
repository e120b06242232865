/*
 * Enum of thirteen action constants with no fields, exposed in declaration order through
 * getEntries.
 */
package app.resultscreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReloadAction {
  RELOAD,
  RELOAD_AND_SEND_ANALYTICS_EVENT,
  SEND_ANALYTICS_EVENT,
  WEB_RELOAD_SEND_ANALYTICS_EVENT,
  RETRY_DISCOUNT_CARD_ATTACH,
  RETRY_SHIFT_CARD_ATTACH,
  RETRY_SPLIT_CARD_ATTACH,
  RETRY_LOYALTY_CARD_ATTACH,
  JUST_ATTACH_CARD_SUCCESSFULLY,
  // For app/orderdetails/OrderInfoCloseHandler (the order screen's close actions after an Alfa card attach).
  ATTACH_ALFA_DISCOUNT,
  ATTACH_ALFA_SPECIAL_OPTION,
  RETRY_ATTACH_ALFA_SPECIAL_OPTION,
  ALFA_CARD_ATTACHED;

  /**
   * Built once from values() and typed, so every caller shares one list instead of receiving a
   * fresh array.
   */
  private static final EnumEntries<ReloadAction> ENTRIES = EnumEntriesKt.enumEntries(values());
  public static EnumEntries<ReloadAction> getEntries() {
    return ENTRIES;
  }
}
