/*
 * Enumerates three media kinds, each carrying a raw string equal to its constant name; getEntries
 * returns a Kotlin EnumEntries list built once from values().
 */
package app.content;


import kotlin.enums.EnumEntries;

public enum MediaType {
   IMAGE("IMAGE"),
   COLOR("COLOR"),
   BUTTON("BUTTON");

   private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
   public static final MediaTypeCompanion Companion = new MediaTypeCompanion();
   private final String rawValue;

   MediaType(String rawValue) {
      this.rawValue = rawValue;
   }

   public static EnumEntries getEntries() {
      return entries;
   }

   public final String getRawValue() {
      return this.rawValue;
   }
}
