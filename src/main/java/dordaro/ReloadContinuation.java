/*
 * Continuation frame for SuspendStateMachine.emit. On resume it saves the result, marks label, and
 * calls emit again with itself.
 */
package dordaro;

import app.payment2.SuspendStateMachine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {

  public final SuspendStateMachine owner;
  public int label;
  public Object result;

  public ReloadContinuation(SuspendStateMachine owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Setting the sign bit marks this frame as being resumed, following Kotlin's coroutine frame
    // convention.
    this.label |= Integer.MIN_VALUE;

    return this.owner.emit(null, this);
  }

}
