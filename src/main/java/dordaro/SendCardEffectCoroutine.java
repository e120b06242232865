/*
 * Suspend block launched in a coroutine scope that sends two loading actions to the owner view
 * model's store, then completes with Unit without suspending. create ignores the value it receives
 * and keeps only the owner.
 */
package dordaro;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendCardEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final DordaRoDialogViewModel owner;

  public SendCardEffectCoroutine(DordaRoDialogViewModel owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new SendCardEffectCoroutine(this.owner, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((SendCardEffectCoroutine) create((CoroutineScope) scope, (Continuation) completion))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    final CoroutineSingletons $suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);

    // Dispatch order is fixed: HideLoadingAction first, then ShowLoadingAction, so
    // ShowLoadingAction is the last action the store gets from this block.
    this.owner.store.dispatchAction(HideLoadingAction.INSTANCE);
    this.owner.store.dispatchAction(ShowLoadingAction.INSTANCE);

    return Unit.INSTANCE;
  }

}
