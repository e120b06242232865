/*
 * Holds four fixed Kotlin durations, computed once in the static initializer: six seconds, sixty
 * seconds in two fields, and five hundred milliseconds.
 */
package app.features;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;

public final class FeatureTimeouts {
   public static final FeatureTimeouts INSTANCE = new FeatureTimeouts();
   public static final long timeoutShort;
   public static final long timeoutHour;
   public static final long timeoutMinute;
   public static final long timeoutMillis;

   static {
      // Reading the field forces the duration class to initialize first.
      Object durationMarker = kotlin.time.Duration.Companion;
      // Seen from Java, toDuration returns the encoded long of the Duration value class, so these
      // fields are plain longs and not Duration objects.
      DurationUnit seconds = DurationUnit.SECONDS;
      timeoutShort = DurationKt.toDuration(6, seconds);
      timeoutHour = DurationKt.toDuration(60, seconds);
      timeoutMinute = DurationKt.toDuration(60, seconds);
      timeoutMillis = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
   }
}
