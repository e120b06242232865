/*
 * Three load states, whose Kotlin EnumEntries list is built once at class initialization and
 * returned by getEntries.
 */
package ui.state;


import kotlin.enums.EnumEntries;

public enum LoadState {
   Loading,
   Content,
   Error;

   private static final EnumEntries entries;

   static {
      LoadState[] states = values();
      entries = kotlin.enums.EnumEntriesKt.enumEntries(states);
   }

   public static EnumEntries getEntries() {
      return entries;
   }
}
