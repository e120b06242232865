/*
 * Deserialized product summary whose first seven properties are required and whose description is
 * optional. The plugin constructor fills it and checks a presence bitmask.
 */
package app.api.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ProductCard {
   public static final ProductCardCompanion Companion = new ProductCardCompanion();
   public final String sku;
   public final Money price;
   public final boolean available;
   public final String name;
   public final String imageUrl;
   public final String brand;
   public final boolean inStock;
   public final String description;

   public ProductCard(int mask, String sku, Money price, boolean available, String name, String imageUrl, String brand, boolean inStock, String description) {
      // 127 covers bits 1 through 64, one per required property in declaration order; mask 63
      // lacks inStock and throws the missing-field exception.
      if (127 != (mask & 127)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 127, ProductCardSerializer.INSTANCE.getDescriptor());
      }

      this.sku = sku;
      this.price = price;
      this.available = available;
      this.name = name;
      this.imageUrl = imageUrl;
      this.brand = brand;
      this.inStock = inStock;
      String resolvedDescription = description;
      // Bit 128 marks the description as present; mask 127 yields a null description, while 255
      // keeps the argument.
      if ((mask & 128) == 0) {
         resolvedDescription = null;
      }

      this.description = resolvedDescription;
   }
}
