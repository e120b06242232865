/*
 * Starts the form-loading coroutine at most once per stored job and records that job in the dialog
 * state. It reads DordaRoDialogViewModelState from the action context. When formJob is already
 * set, it returns the state untouched. Otherwise it launches ScreenRecordingCallback in the
 * context's scope and returns a copy holding the new job. create binds the context to a fresh
 * instance, and invoke runs it at once without suspending.
 */
package dordaro;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;


import kotlin.Unit;

import app.state2.ActionContext;

import app.core.FileStorage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LoadFormEffect extends SuspendLambda implements Function2<Object, Object, Object> {

  private final FileStorage deps;
  private Object state;

  public LoadFormEffect(final FileStorage deps, final Continuation completion) {
    super(2, completion);
    this.deps = deps;
  }

  @Override
  public final Continuation create(final Object state, final Continuation completion) {
    LoadFormEffect effect = new LoadFormEffect(this.deps, completion);
    effect.state = state;
    return effect;
  }

  @Override
  public final Object invoke(final Object context, final Object completion) {
    return ((LoadFormEffect) create((ActionContext) context, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    final ActionContext $this$launchEffect = (ActionContext) state;
    final CoroutineSingletons $suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);

    // Guard: return current state if the job has already been started
    final DordaRoDialogViewModelState currentState =
            (DordaRoDialogViewModelState) $this$launchEffect.state;
    // Only the presence of a job is checked, not whether it is active, so a finished or cancelled
    // job still blocks another launch.
    if (currentState.formJob != null) {
      return $this$launchEffect.state;
    }

    // With CoroutineStart.DEFAULT the job is scheduled immediately, before the state that records
    // it is returned.
    final Job formDeferred = BuildersKt.launch(
            $this$launchEffect, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new ScreenRecordingCallback(this.deps, $this$launchEffect, null));

    // Storing the job in the copy is what makes a later run of this effect stop at the check
    // above.
    return DordaRoDialogViewModelState.copy(
            (DordaRoDialogViewModelState) $this$launchEffect.state,
            null, null, null, null, formDeferred, null, null, 223);
  }
}
