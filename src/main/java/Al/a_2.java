/*
 * Enum of two constants whose Kotlin EnumEntries list is built from values() once, when the class
 * initializes.
 */
package Al;

import X4.EnumEntriesFactory;

import kotlin.enums.EnumEntries;

public enum a_2 {
   CALL_BY_NAME,
   POSITIONAL_CALL;

   private static final EnumEntries $ENTRIES;

   static {
      a_2[] modes = values();
      $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(modes);
   }
}
