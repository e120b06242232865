package app.loyalty;

import X4.EnumEntriesFactory;
import app.collections.EditableList;

public enum ChangeReason {
  Refund("refund"),
  Discount("discount"),
  Shift("shift"),
  Restructuring("restructuring");

  private static final EditableList ENTRIES = EnumEntriesFactory.entriesOf(values());
  public static EditableList<ChangeReason> getEntries() {
    return ENTRIES;
  }

  private final String remoteName;

  /**
   * Each constant carries the lower-case name used for the remote side; renaming a constant does
   * not change it.
   */
  ChangeReason(String remoteName) {
    this.remoteName = remoteName;
  }

  public final String getRemoteName() {
    return remoteName;
  }
}
