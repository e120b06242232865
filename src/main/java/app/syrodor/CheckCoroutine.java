/*
 * Runs as a suspend reducer that starts loading the screens config no more than once at a time. If
 * the current state's screens config job is still active, it returns that state unchanged.
 * Otherwise it launches a ScreenStateLoader in the action context's scope and returns a copy
 * marked Loading that holds the new job. Storing the job in the state is what lets the next call
 * see the load as running.
 */
package app.syrodor;

import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Tagged;
import app.di.ActionCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object input;
   public final ActionCallback repo;

   public CheckCoroutine(ActionCallback repo, Continuation completion) {
      super(2, completion);
      this.repo = repo;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each invocation gets a fresh instance carrying the same repo, with the incoming value
      // saved as input.
      CheckCoroutine coroutine = new CheckCoroutine(this.repo, completion);
      coroutine.input = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CheckCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ActionContext state = (ActionContext) this.input;
      ResultKt.throwOnFailure(result);
      Tagged current = state.state;
      // The state must be a SyroDorState; any other type fails here with ClassCastException.
      Job job = ((SyroDorState) current).getScreensConfigJob();
      // A load that is still running is left alone
      if (job != null && job.isActive()) {
         return current;
      }

      Job loader = BuildersKt.launch(state, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ScreenStateLoader(this.repo, state).run((Continuation) continuation));
      SyroDorState screen = (SyroDorState) current;
      return screen.copy(screen.getScreenId(), screen.getOption(), Loading.INSTANCE, loader);
   }
}
