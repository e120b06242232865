/*
 * Flow collector that runs its stored callback once for each non-null Unit it receives, then
 * returns Unit at once without suspending. Kind 0 takes the first branch and every other kind
 * takes the second; both branches invoke the callback the same way and do nothing when it is null.
 */
package dordaro;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

public final class CallbackHandler implements FlowCollector {

  private final int kind;
  private final Function0 callback;

  public CallbackHandler(int kind, Function0 callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {

    switch (this.kind) {
      case 0:
        // Casting to Unit throws ClassCastException if the flow emits any other type.
        return emitCase0((Unit) value, continuation);
      default:
        return emitCase1((Unit) value, continuation);
    }

  }

  private Object emitCase0(Unit value, Continuation continuation) {
    if (value != null) {
      Function0 callback = this.callback;
      if (callback != null) {
        callback.invoke();
      }
    }
    return Unit.INSTANCE;
  }

  private Object emitCase1(Unit value, Continuation continuation) {
    if (value != null) {
      Function0 callback = this.callback;
      if (callback != null) {
        callback.invoke();
      }
    }
    return Unit.INSTANCE;
  }

}
