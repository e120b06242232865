/*
 * Collects integer emissions in one of two modes, fixed by which constructor was used. Mode 1
 * keeps a MutableState flag in step with whether the value is at least target minus 2, and calls
 * the handler with the source each time the flag turns true. Mode 0 reports each index to the
 * optional mapper, then animates the pager to the stored target page, not to the emitted index.
 */
package app.product.card;

import androidx.compose.foundation.pager.PagerState;

import androidx.compose.runtime.MutableState;

import app.state.holder.KeyTemplateSource;

import items.ItemList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

import app.loyalty2.LoyaltyPromoMapper;

public final class VisibilityTracker implements FlowCollector {
   public final int mode;
   public final int target;
   public final Object state;
   public final Object handler;
   public final Object source;

   public VisibilityTracker(int target, MutableState state, Function2 handler, KeyTemplateSource source) {
      this.mode = 1;
      this.target = target;
      this.state = state;
      this.handler = handler;
      this.source = source;
   }

   public VisibilityTracker(LoyaltyPromoMapper state, int target, ItemList handler, PagerState source) {
      this.mode = 0;
      this.state = state;
      this.target = target;
      this.handler = handler;
      this.source = source;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      int mode = this.mode;
      if(mode != 0) {
         // Fires the handler once when the emitted index gets within two of the target.
         boolean reached;
         if(((Number)value).intValue() >= this.target - 2) {
            reached = true;
         } else {
            reached = false;
         }

         MutableState visible = (MutableState)this.state;
         // Example with target 10: emitting 8 sets the flag and calls the handler, 9 does nothing
         // more, 5 clears the flag, and a later 8 calls the handler again.
         if(reached && !((Boolean)visible.getValue()).booleanValue()) {
            visible.setValue(Boolean.TRUE);
            KeyTemplateSource templateSource = (KeyTemplateSource)this.source;
            ((Function2)this.handler).invoke(templateSource, null);
         } else if(!reached) {
            visible.setValue(Boolean.FALSE);
         }

         return Unit.INSTANCE;
      } else {
         int index = ((Number)value).intValue();
         LoyaltyPromoMapper mapper = (LoyaltyPromoMapper)this.state;
         if(mapper != null) {
            mapper.invoke(new Integer(index));
         }

         Object result = Unit.INSTANCE;
         int target = this.target;
         // Scrolling happens only for targets from 1 up to size minus 1; with 5 items, a target of
         // 0 or 5 skips the scroll and emit returns Unit.
         if(1 <= target && target < ((ItemList)this.handler).size()) {
            Object scrolled = ((PagerState)this.source).animateScrollToPage(target, 0.0f, androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, androidx.compose.animation.core.Spring.StiffnessMedium, null), continuation);
            // Passing on the suspended marker lets the collector suspend until the animation
            // finishes; any other result is replaced by Unit.
            if(scrolled == CoroutineSingletons.COROUTINE_SUSPENDED) {
               result = scrolled;
            }
         }

         return result;
      }
   }
}
