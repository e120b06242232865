/*
 * Enum with the constants JAVA and KOTLIN, whose EnumEntries list is built from values() at class
 * initialization.
 */
package Al;

import X4.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum b_2 {
   JAVA,
   KOTLIN;

   private static final EnumEntries $ENTRIES;

   static {
      b_2[] origins = values();
      $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(origins);
   }
}
