package app.loyalty;

import X4.EnumEntriesFactory;
import app.collections.EditableList;

public enum OrderKind {
  ORDER,
  ADDITIONAL_AGREEMENT;

  /**
   * Built once from values(), so every caller shares one list in declaration order: ORDER, then
   * ADDITIONAL_AGREEMENT.
   */
  private static final EditableList ENTRIES = EnumEntriesFactory.entriesOf(values());
  public static EditableList<OrderKind> getEntries() {
    return ENTRIES;
  }
}
