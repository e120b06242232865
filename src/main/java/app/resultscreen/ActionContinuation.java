package app.resultscreen;

import app.payment2.SuspendStateMachine;
import continuation.Continuation2;
import coroutineimpl.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
  public Object result;
  public int state;
  public final SuspendStateMachine flow;

  public ActionContinuation(SuspendStateMachine flow, Continuation2<Object> completion) {
    super((Continuation2<Object>) completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the top bit marks this call as a resume, so emit continues from the saved state
    // instead of starting over.
    this.state |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
