/*
 * Value type with no fields whose equality, hash and text all treat every instance as the same
 * all-true sheet configuration.
 */
package app.actions2;

import app.di.HashHelper;

/**
 * Bottom sheet layout state whose flags are all fixed to true.
 */
public final class OrderDetailsSheetState {

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      // With no fields to compare, any two instances are equal.
      return other instanceof OrderDetailsSheetState;
   }

   @Override
   public final int hashCode() {
      // Built only from constant true values, so the hash is the same for every instance, which
      // keeps it consistent with equals.
      int partial = HashHelper.combine(HashHelper.combine(Boolean.hashCode(true) * 31, true, 31), true, 31);
      return Boolean.hashCode(true) + partial;
   }

   @Override
   public final String toString() {
      return "OrderDetailsBottomSheetLayoutState(swipeToDismiss=true, backToDismiss=true, skipHalfExpanded=true, isSwiperVisible=true)";
   }
}
