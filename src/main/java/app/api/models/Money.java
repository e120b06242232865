/*
 * Deserialized money value with a required currency and an optional amount, scale and display
 * text, each set to null when its presence bit is clear.
 */
package app.api.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Money {
   public static final MoneyCompanion Companion = new MoneyCompanion();
   public final String currency;
   public final Integer amount;
   public final Integer scale;
   public final String display;

   public Money(int mask, String currency, Integer amount, Integer scale, String display) {
      // Only bit 1, for currency, is required; masks such as 0 or 6 throw the missing-field
      // exception.
      if (1 != (mask & 1)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 1, MediaDtoSerializer.INSTANCE.getDescriptor());
      }

      this.currency = currency;
      // The currency parameter is reused as a null holder after it is stored, so the display
      // fallback below is null, not the currency.
      currency = null;
      Integer resolvedNumber;
      String resolvedDisplay;
      if ((mask & 2) == 0) {
         resolvedNumber = null;
      } else {
         resolvedNumber = amount;
      }

      this.amount = resolvedNumber;
      if ((mask & 4) == 0) {
         resolvedNumber = null;
      } else {
         resolvedNumber = scale;
      }

      this.scale = resolvedNumber;
      resolvedDisplay = currency;
      // display is kept only when bit 8 is set; for example, mask 9 gives currency and display,
      // with null amount and scale.
      if ((mask & 8) != 0) {
         resolvedDisplay = display;
      }

      this.display = resolvedDisplay;
   }
}
