/*
 * Holds a deserialized item made of a product, a store and optional promo settings. The
 * serialization plugin builds it through a constructor that takes a bitmask of the fields that
 * were present.
 */
package app.api.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import widget.contentitem.ContentItemDto;
import widget.contentitem.GeneralSettingsDto;

@Serializable
public final class CheckoutOrder implements ContentItemDto {
   public static final CheckoutOrderCompanion Companion = new CheckoutOrderCompanion();
   public final CheckoutProduct product;
   public final CheckoutStore store;
   public final GeneralSettingsDto promo;

   public CheckoutOrder(int mask, CheckoutProduct product, CheckoutStore store, GeneralSettingsDto promo) {
      // The low two bits, for product and store, are required: mask 5 gives 5 & 3 = 1, so the
      // missing-field exception is raised.
      if (3 != (mask & 3)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 3, CheckoutOrderSerializer.INSTANCE.getDescriptor());
      }

      this.product = product;
      this.store = store;
      GeneralSettingsDto resolvedPromo = promo;
      // Bit 4 marks the promo as present; when it is clear the argument is ignored, so mask 3
      // yields a null promo.
      if ((mask & 4) == 0) {
         resolvedPromo = null;
      }

      this.promo = resolvedPromo;
   }
}
