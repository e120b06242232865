/*
 * Deserialized store-side card with seven required properties and an optional description, built
 * by the serialization plugin from a presence bitmask.
 */
package app.api.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class StoreCard {
   public static final StoreCardCompanion Companion = new StoreCardCompanion();
   public final String sku;
   public final Money price;
   public final boolean available;
   public final String name;
   public final String imageUrl;
   public final String brand;
   public final boolean inStock;
   public final String description;

   public StoreCard(int mask, String sku, Money price, boolean available, String name, String imageUrl, String brand, boolean inStock, String description) {
      // Every bit from 1 to 64 must be set; for example, mask 126 lacks sku (bit 1), so 126 & 127
      // is not 127 and the constructor throws.
      if (127 != (mask & 127)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 127, StoreCardSerializer.INSTANCE.getDescriptor());
      }

      this.sku = sku;
      this.price = price;
      this.available = available;
      this.name = name;
      this.imageUrl = imageUrl;
      this.brand = brand;
      this.inStock = inStock;
      String resolvedDescription = description;
      // A description is kept only when bit 128 is present; otherwise the field is null whatever
      // argument arrives.
      if ((mask & 128) == 0) {
         resolvedDescription = null;
      }

      this.description = resolvedDescription;
   }
}
