/*
 * Lists the three type-parameter variances and caches them as Kotlin EnumEntries.
 */
package metadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Variance {
  INVARIANT,
  IN,
  OUT;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
