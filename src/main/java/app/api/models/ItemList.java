/*
 * Deserialized holder for an optional item list, which is null unless bit 1 of the presence mask
 * is set.
 */
package app.api.models;


import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import remoteconfig.screen.DependencyFactory;
import kotlin.LazyKt;

@Serializable
public final class ItemList {
   public static final ItemListCompanion Companion = new ItemListCompanion();
   /**
    * Child serializer table; in PUBLICATION mode concurrent first reads may each run the factory,
    * but only one result is published.
    */
   public static final Lazy[] childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyFactory(7))};
   public final List items;

   public ItemList(int mask, List items) {
      if ((mask & 1) == 0) {
         items = null;
      }

      this.items = items;
   }
}
