/*
 * Lists three delivery guarantees, ordered from weakest to other modes, cached as Kotlin
 * EnumEntries in declaration order.
 */
package metadata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeliveryGuarantee {
  AT_MOST_ONCE,
  EXACTLY_ONCE,
  AT_LEAST_ONCE;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
