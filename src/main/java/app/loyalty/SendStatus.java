package app.loyalty;

import X4.EnumEntriesFactory;
import app.collections.EditableList;

/**
 * Send states in declaration order; UNKNOWN is last.
 */
public enum SendStatus {
  NOT_NEED_TO_SEND,
  SENT,
  SUCCESSFULLY_SENT,
  FAILED_SENT,
  UNKNOWN;

  private static final EditableList ENTRIES = EnumEntriesFactory.entriesOf(values());
  public static EditableList<SendStatus> getEntries() {
    return ENTRIES;
  }
}
