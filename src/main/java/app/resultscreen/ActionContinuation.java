/*
 * Suspension record for SuspendStateMachine.emit that keeps the resumed result and a state word.
 * On resumption it calls emit again and passes itself, so emit can continue from what is stored
 * here.
 */
package app.resultscreen;

import app.payment2.SuspendStateMachine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final SuspendStateMachine flow;

  public ActionContinuation(SuspendStateMachine flow, Continuation<Object> completion) {
    super((Continuation<Object>) completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets only the sign bit of state before re-entering emit and leaves the lower bits as they
    // were.
    this.state |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
