/*
 * Holds the state of one suspending call between resumptions in result and label. invokeSuspend
 * stores the resumed value, sets label's sign bit, and calls t8.u0_2.a0 again with a null first
 * argument and this object.
 */
package app.attributes2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
  public SuspendingContinuation(Continuation continuation) {
    super(continuation);
  }

  public Object result;

  public int label;

  @Override
  public final Object invokeSuspend(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return t8.u0_2.a0(null, this); }
}
