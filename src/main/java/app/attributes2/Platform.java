/*
 * Enumerates the four runtime targets and caches them once as Kotlin EnumEntries, which getEntries
 * returns in declaration order.
 */
package app.attributes2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Platform {
  Jvm,
  Native,
  Browser,
  Node;

  private static final EnumEntries<Platform> entries = EnumEntriesKt.enumEntries(Platform.values());

  public static EnumEntries<Platform> getEntries() {
    return entries;
  }
}
