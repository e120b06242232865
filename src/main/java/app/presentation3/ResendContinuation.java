/*
 * Continuation frame for OrderInfoCoroutine.collectAttachCardFlow. It keeps the resumed result and
 * step label between suspensions.
 */
package app.presentation3;

import app.orderdetails.OrderInfoCoroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderInfoCoroutine owner;
    public ResendContinuation(OrderInfoCoroutine orderInfoCoroutine, ContinuationImpl continuation) {
          super(continuation);
          this.owner = orderInfoCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
          this.result = $result;
          // Setting the sign bit makes collectAttachCardFlow reuse this frame and resume from its
          // saved label.
          this.label |= Integer.MIN_VALUE;
          return owner.collectAttachCardFlow(this);
    }
}
