/*
 * Flow whose collect uses step to pick a collector that wraps destination and subscribes it to the
 * Store. Steps 0 to 3 use a SuspendStateMachine with codes 23, 24, 25 and 29, and steps 4 to 7 use
 * a DiscountAction with codes 0, 1, 2 and 4. Any other step falls through to DiscountAction code
 * 5. Each branch passes completion straight on and returns COROUTINE_SUSPENDED when collection
 * suspends, Unit otherwise.
 */
package app.resultscreen;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import app.payment2.SuspendStateMachine;
import app.profile.lifecycle.DiscountAction;
import app.state2.Store;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StepRunner implements Flow {
  /**
   * Fixed at construction: a step of 3 gives SuspendStateMachine(destination, 29), while 8 or -1
   * gives DiscountAction(destination, 5).
   */
  public final int step;
  public final Store action;

  public StepRunner(Store action, int step) {
    this.action = action;
    this.step = step;
  }

  @Override
  public final Object collect(FlowCollector destination, Continuation completion) {
    // Every case returns, so only values outside 0 to 7 reach the code after the switch.
    switch (step) {
      case 0: {
        SuspendStateMachine machine = new SuspendStateMachine(destination, 23);
        Object result = action.collect(machine, completion);
        // Passing the suspended marker through lets the calling coroutine resume later; any
        // finished result is replaced by Unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        return result;
      }
      case 1: {
        SuspendStateMachine machine = new SuspendStateMachine(destination, 24);
        Object result = action.collect(machine, completion);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        return result;
      }
      case 2: {
        SuspendStateMachine machine = new SuspendStateMachine(destination, 25);
        Object result = action.collect(machine, completion);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        return result;
      }
      case 3: {
        SuspendStateMachine machine = new SuspendStateMachine(destination, 29);
        Object result = action.collect(machine, completion);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        return result;
      }
      case 4: {
        // DiscountAction codes skip 3, so step 7 maps to 4 and the default branch to 5.
        DiscountAction discountAction = new DiscountAction(destination, 0);
        Object result = action.collect(discountAction, completion);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        return result;
      }
      case 5: {
        DiscountAction discountAction = new DiscountAction(destination, 1);
        Object result = action.collect(discountAction, completion);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        return result;
      }
      case 6: {
        DiscountAction discountAction = new DiscountAction(destination, 2);
        Object result = action.collect(discountAction, completion);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        return result;
      }
      case 7: {
        DiscountAction discountAction = new DiscountAction(destination, 4);
        Object result = action.collect(discountAction, completion);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
          result = Unit.INSTANCE;
        }
        return result;
      }
    }
    DiscountAction discountAction = new DiscountAction(destination, 5);
    Object result = action.collect(discountAction, completion);
    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
      result = Unit.INSTANCE;
    }
    return result;
  }
}
