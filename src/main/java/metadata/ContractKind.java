/*
 * Lists three contract kinds and caches them as Kotlin EnumEntries in declaration order.
 */
package metadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContractKind {
  RETURNS_CONSTANT,
  CALLS,
  RETURNS_NOT_NULL;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
