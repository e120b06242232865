/*
 * Suspension record for ResultAnalyticsPresenter.dispatchCloseCallbacks. Resuming it stores the
 * result, sets the sign bit of flags and re-enters that method with this object as the
 * continuation.
 */
package app.resultscreen;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
  /**
   * Two int slots kept on this record across suspension; nothing in this class reads or writes
   * them.
   */
  public int firstSaved;
  public int secondSaved;
  public Object result;
  public int flags;
  public final ResultAnalyticsPresenter flow;

  public StateContinuation(ResultAnalyticsPresenter flow, ContinuationImpl completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.flags |= Integer.MIN_VALUE;
    return flow.dispatchCloseCallbacks(null, this);
  }
}
