/*
 * Starts a page coroutine on each invoke. With a non-zero mode it builds a PageSwipeCoroutine from
 * the threshold, the target as a SwipeState and the tracer. With mode 0 it builds a
 * PageIndicatorJob with the target as an IndicatorState instead. Either one is launched in the
 * stored scope, and invoke returns Unit right after launching, without waiting for the coroutine.
 */
package app.product.card;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import model.IndicatorState;
import model.SwipeState;

public final class LaunchBlock implements Function0 {
   public final int mode;
   public final CoroutineScope scope;
   public final float threshold;
   public final Object target;
   public final PerformanceTracer callback;

   public LaunchBlock(CoroutineScope scope, float threshold, Object target, PerformanceTracer callback, int mode) {
      this.mode = mode;
      this.scope = scope;
      this.threshold = threshold;
      this.target = target;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      PerformanceTracer callback;
      float threshold;
      if(mode != 0) {
         callback = this.callback;
         threshold = this.threshold;
         SwipeState swipeState = (SwipeState)this.target;
         PageSwipeCoroutine pageSwipeCoroutine = new PageSwipeCoroutine(threshold, swipeState, callback, null);
         // EmptyCoroutineContext adds nothing to the scope's own context, and
         // CoroutineStart.DEFAULT schedules the body at once. Calling invoke twice launches two
         // independent coroutines.
         BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, pageSwipeCoroutine);
         return Unit.INSTANCE;
      } else {
         callback = this.callback;
         threshold = this.threshold;
         IndicatorState indicatorState = (IndicatorState)this.target;
         PageIndicatorJob pageIndicatorJob = new PageIndicatorJob(threshold, indicatorState, callback, null);
         BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, pageIndicatorJob);
         return Unit.INSTANCE;
      }
   }
}
