/*
 * Starts the screens-config loading coroutine unless one is already active, and records it in the
 * dialog state with a Loading status. It reads DordaRoDialogViewModelState from the action
 * context. When needed, it launches DeviceIdUtils in the context's scope and returns a copy
 * holding the new job. create binds the context to a fresh instance, and invoke runs it at once
 * without suspending.
 */
package dordaro;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;



import kotlin.Unit;

import app.state2.ActionContext;

import app.state2.Loading;

import storage.FileStorage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LoadStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {

  private final FileStorage deps;
  private Object state;

  public LoadStateEffect(final FileStorage deps, final Continuation completion) {
    super(2, completion);
    this.deps = deps;
  }

  @Override
  public final Continuation create(final Object state, final Continuation completion) {
    LoadStateEffect effect = new LoadStateEffect(this.deps, completion);
    effect.state = state;
    return effect;
  }

  @Override
  public final Object invoke(final Object context, final Object completion) {
    return ((LoadStateEffect) create((ActionContext) context, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    final ActionContext $this$launchEffect = (ActionContext) state;
    final CoroutineSingletons $suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);

    final DordaRoDialogViewModelState currentState =
            (DordaRoDialogViewModelState) $this$launchEffect.state;

    // Guard: return current state if the job is already running
    final Job deviceIdJob = currentState.screensConfigJob;
    // A null job, or one that has completed or been cancelled, falls through, and the new job
    // replaces it.
    if (deviceIdJob != null && deviceIdJob.isActive()) {
      return $this$launchEffect.state;
    }

    final Job deviceIdDeferred = BuildersKt.launch(
            $this$launchEffect, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new DeviceIdUtils(this.deps, $this$launchEffect, null));

    // The copy sets Loading.INSTANCE together with the new job, so the status changes only when a
    // launch actually happens.
    return DordaRoDialogViewModelState.copy(
            currentState, null, Loading.INSTANCE, null,
            deviceIdDeferred, null, null, null, 235);
  }
}
