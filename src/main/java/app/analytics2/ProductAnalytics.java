/*
 * Builds the analytics dimensions for a product page from its ProductCardStateV2 and wraps them in
 * a Product/PDP event. buildProductDimensions scans the card's content items for the first basic
 * widget and the first shop widget, looks up the selected variant's wishlist entry in the toolbar
 * item, and joins these with the login flag into a six-entry ordered map. A missing card, widget
 * or wishlist entry turns the matching values into null, or into a formatted false for the
 * wishlist flag.
 */
package app.analytics2;

import app.auth.AuthHolder2;

import app.content.ContentByVariantIdWishlistItem;
import app.content.ProductBasicProductsWidgetContentItem;
import app.content.ProductCardV2;
import app.content.ProductHeaderProductsWidgetV2ContentItem;
import app.content.ProductShopProductsWidgetContentItem;

import app.dimension.AnalyticsEvent2;
import app.dimension.ShopDimension;

import app.auth.AuthHolder;

import events2.ProductCardStateV2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import analytics.AnalyticsSink;

import common.SessionHolder;

import app.widget.ContentItem;

public final class ProductAnalytics {
   private static final ProductAnalyticsCompanion Companion = new ProductAnalyticsCompanion();
   public final AnalyticsSink tracker;
   public final AuthHolder resources;

   public ProductAnalytics(AnalyticsSink tracker, AuthHolder resources) {
      this.tracker = tracker;
      this.resources = resources;
   }

   /**
    * Entries come out in order DIM_1 to DIM_6: login flag, store name, shop widget id, product
    * name, selected variant id, wishlist flag.
    */
   public final LinkedHashMap<ShopDimension, String> buildProductDimensions(ProductCardStateV2 state) {
      ProductCardV2 productCard = state.getProductCard();
      List contentItems;
      if (productCard != null) {
         contentItems = productCard.getContentItems();
      } else {
         contentItems = null;
      }

      ProductBasicProductsWidgetContentItem basicItem = null;
      ProductShopProductsWidgetContentItem shopItem = null;
      ContentByVariantIdWishlistItem wishlistItem = null;
      boolean inWishlist = false;
      Object found;
      Object next;
      // First match wins: the loop breaks on the first basic widget, so later ones are ignored;
      // with no match, basicItem stays null.
      if (contentItems != null) {
         found = null;
         Iterator basicIterator = contentItems.iterator();

         while(basicIterator.hasNext()) {
            next = basicIterator.next();
            if ((ContentItem)next instanceof ProductBasicProductsWidgetContentItem) {
               found = next;
               break;
            }
         }

         ContentItem basicCandidate = (ContentItem)found;
         if (basicCandidate != null && basicCandidate instanceof ProductBasicProductsWidgetContentItem) {
            basicItem = (ProductBasicProductsWidgetContentItem)basicCandidate;
         }
      }

      // Second pass over the same list; found is reset first so the basic-widget result cannot
      // carry over into the shop search.
      if (contentItems != null) {
         found = null;
         Iterator shopIterator = contentItems.iterator();

         while(shopIterator.hasNext()) {
            next = shopIterator.next();
            if ((ContentItem)next instanceof ProductShopProductsWidgetContentItem) {
               found = next;
               break;
            }
         }

         ContentItem shopCandidate = (ContentItem)found;
         if (shopCandidate != null && shopCandidate instanceof ProductShopProductsWidgetContentItem) {
            shopItem = (ProductShopProductsWidgetContentItem)shopCandidate;
         }
      }

      String selectedVariantId = state.getSelectedVariantId();
      // The card is read from state again; a null card or toolbar item leaves wishlistItem null.
      productCard = state.getProductCard();
      if (productCard != null) {
         ProductHeaderProductsWidgetV2ContentItem toolbarItem = productCard.getToolbarItem();
         if (toolbarItem != null) {
            // Looks up the entry keyed by the selected variant id; with no entry the result is
            // null and inWishlist stays false.
            wishlistItem = toolbarItem.getContentByVariantId().get(selectedVariantId);
         }
      }

      if (wishlistItem != null) {
         inWishlist = wishlistItem.isInWishlist();
      }

      Pair[] dimensions = new Pair[6];
      // The field is typed AuthHolder but is cast to AuthHolder2, so the instance passed in must
      // also be an AuthHolder2 or a ClassCastException is thrown.
      dimensions[0] = new Pair(ShopDimension.DIM_1, SessionHolder.INSTANCE.formatFlag(((AuthHolder2)this.resources).isLoggedIn()));
      ShopDimension dimension = ShopDimension.DIM_2;
      String value;
      if (basicItem != null) {
         value = basicItem.getStoreName();
      } else {
         value = null;
      }

      dimensions[1] = new Pair(dimension, value);
      dimension = ShopDimension.DIM_3;
      if (shopItem != null) {
         value = shopItem.getId();
      } else {
         value = null;
      }

      dimensions[2] = new Pair(dimension, value);
      dimensions[3] = new Pair(ShopDimension.DIM_4, basicItem != null ? basicItem.getName() : null);
      dimensions[4] = new Pair(ShopDimension.DIM_5, selectedVariantId);
      // The wishlist flag is always present; when no entry was found, false is formatted.
      dimensions[5] = new Pair(ShopDimension.DIM_6, SessionHolder.INSTANCE.formatFlag(inWishlist));
      // linkedMapOf keeps insertion order, so consumers see the dimensions in array order 0 to 5,
      // and null values stay in the map as entries.
      return MapsKt.linkedMapOf(dimensions);
   }

   /**
    * Static factory; the category and screen strings are fixed, so only action, label and
    * dimensions vary.
    */
   public static AnalyticsEvent2 createProductEvent(String action, String label, LinkedHashMap dimensions) {
      return new AnalyticsEvent2("Product", "PDP", action, label, dimensions);
   }
}
