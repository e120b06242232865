/*
 * Lists four version requirement kinds, including UNKNOWN, cached as Kotlin EnumEntries in order.
 */
package metadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VersionKind {
  LANGUAGE_VERSION,
  COMPILER_VERSION,
  API_VERSION,
  UNKNOWN;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
