package app.analytics.events;

public final class PaymentEvents {
   /**
    * Shared companion instance created once at class load.
    */
   public static final PaymentEventsCompanion Companion = new PaymentEventsCompanion();

   /** The companion the Kotlin class had; it holds nothing. */
   public static final class PaymentEventsCompanion {
   }
}
