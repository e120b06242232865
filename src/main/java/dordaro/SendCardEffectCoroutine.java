package dordaro;

import kotlinx.coroutines.CoroutineScope;

import al.Unit;

import el.Continuation;

import fl.CoroutineSingletons;

import gl.SuspendLambda;

import pl.Function2;

public final class SendCardEffectCoroutine extends SuspendLambda implements Function2 {

  public final DordaRoDialogViewModel owner;

  /**
   * The arity of 2 matches invoke, which takes a scope and a completion.
   */
  public SendCardEffectCoroutine(DordaRoDialogViewModel owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The value is ignored; each run needs only the owner.
    return new SendCardEffectCoroutine(this.owner, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // Builds a fresh copy for each call and runs it once to completion.
    return ((SendCardEffectCoroutine) create((CoroutineScope) scope, (Continuation) completion))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    final CoroutineSingletons $suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
    X7.a_2.N0($result);

    // Hide is dispatched before show, so the loading state ends up shown; swapping them changes
    // the final state. Never suspends.
    this.owner.store.dispatch(HideLoadingAction.INSTANCE);
    this.owner.store.dispatch(ShowLoadingAction.INSTANCE);

    return Unit.INSTANCE;
  }

}
