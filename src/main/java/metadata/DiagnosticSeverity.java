/*
 * Lists three diagnostic severities and caches them as Kotlin EnumEntries in declaration order.
 */
package metadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DiagnosticSeverity {
  WARNING,
  ERROR,
  HIDDEN;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
