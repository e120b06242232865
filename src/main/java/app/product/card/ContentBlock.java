/*
 * Wraps one of two composable calls in a Function2. invoke passes the stored modifier, state, four
 * floats, tracer and threshold, plus the composer. It calls the swipe composable when mode is
 * non-zero and the indicator composable when mode is zero. Neither the changed value given to
 * invoke nor the changed constructor argument is ever used.
 */
package app.product.card;

import androidx.compose.runtime.Composer;

import cancellation.CancellationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.IndicatorState;
import model.SwipeState;

import session.SessionHolder;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContentBlock implements Function2 {
   public final int mode;
   public final Modifier modifier;
   /**
    * Must be a SwipeState when mode is non-zero and an IndicatorState when mode is 0, or the cast
    * in invoke fails.
    */
   public final Object state;
   public final float first;
   public final float second;
   public final float third;
   public final float fourth;
   public final PerformanceTracer callback;
   public final float threshold;

   /**
    * Stores every argument except changed, which no field holds and invoke never reads.
    */
   public ContentBlock(Modifier modifier, Object state, float first, float second, float third, float fourth, PerformanceTracer callback, float threshold, int changed, int mode) {
      this.mode = mode;
      this.modifier = modifier;
      this.state = state;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.callback = callback;
      this.threshold = threshold;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int mode = this.mode;
      if(mode != 0) {
         // Both branches pass RecomposeScopeImplKt.updateChangedFlags(1) regardless of the changed value received by invoke.
         int flags = RecomposeScopeImplKt.updateChangedFlags(1);
         PerformanceTracer callback = this.callback;
         float threshold = this.threshold;
         CancellationUtils.swipe(this.modifier, (SwipeState)this.state, this.first, this.second, this.third, this.fourth, callback, threshold, (Composer)composer, flags);
         return Unit.INSTANCE;
      } else {
         int flags = RecomposeScopeImplKt.updateChangedFlags(1);
         PerformanceTracer callback = this.callback;
         float threshold = this.threshold;
         SessionHolder.indicator(this.modifier, (IndicatorState)this.state, this.first, this.second, this.third, this.fourth, callback, threshold, (Composer)composer, flags);
         return Unit.INSTANCE;
      }
   }
}
