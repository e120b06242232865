/*
 * Function0 that returns the result of j() on the stored PagerState; both mode branches make the
 * same call, so mode never changes the result.
 */
package app.product.card;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
   public final int mode;
   public final PagerState state;

   public ValueProvider(PagerState state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      if(mode != 0) {
         return this.state.j();
      } else {
         return this.state.j();
      }
   }
}
