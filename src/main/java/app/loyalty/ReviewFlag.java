package app.loyalty;

import X4.EnumEntriesFactory;
import app.collections.EditableList;

public enum ReviewFlag {
  IS_NEED_REVIEW("is_need_review");

  private static final EditableList ENTRIES = EnumEntriesFactory.entriesOf(values());
  public static EditableList<ReviewFlag> getEntries() {
    return ENTRIES;
  }

  /**
   * The string sent to the backend for this flag, kept separate from the constant name.
   */
  private final String backendName;

  ReviewFlag(String backendName) {
    this.backendName = backendName;
  }

  public final String getBackendName() {
    return backendName;
  }
}
