/*
 * Runs a suspend block that dispatches NoOpKey to the view model's screen state machine,
 * completing in one synchronous step.
 */
package app.syrodor;


import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SyroDorViewModel state;

   public StateUpdateCoroutine(SyroDorViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.state = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The scope value is not stored; only the view model carries over.
      return new StateUpdateCoroutine(this.state, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      StateUpdateCoroutine coroutine = (StateUpdateCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The result of invokeSuspend is discarded and Unit is returned instead, since the body
      // never suspends.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the failure if the coroutine was resumed with one, before anything is dispatched.
      ResultKt.throwOnFailure(result);
      this.state.screenStateMachine.dispatchAction(NoOpKey.INSTANCE);
      return Unit.INSTANCE;
   }
}
