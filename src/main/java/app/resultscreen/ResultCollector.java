package app.resultscreen;

import core.Unit;
import app.crypto.ResultKt;
import app.loyalty.ClientInfo;
import app.state2.Ready;
import app.state2.Resource;
import clients.ClientInfoStore;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import functions.SuspendFunction2;

public final class ResultCollector extends SuspendLambda implements SuspendFunction2 {
  public Object value;
  public final ClientInfoStore store;

  public ResultCollector(ClientInfoStore store, Continuation2 completion) {
    super(2, completion);
    this.store = store;
  }

  @Override
  public final Continuation2 create(Object value, Continuation2 completion) {
    ResultCollector collector = new ResultCollector(store, completion);
    collector.value = value;
    return collector;
  }

  @Override
  public final Object invoke(Object resource, Object completion) {
    // Runs a fresh copy for each resource and returns Unit at once without waiting for a
    // suspension result.
    ResultCollector collector = (ResultCollector) create((Resource) resource, (Continuation2) completion);
    Unit unit = Unit.INSTANCE;
    collector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Resource resource = (Resource) value;
    CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown before the resource is read.
    ResultKt.throwOnFailure(result);
    // Only a Ready resource updates the store; loading or error states leave the last client info
    // in place.
    if (resource instanceof Ready) {
      ClientInfo clientInfo = (ClientInfo) resource.getData();
      store.clientInfo = clientInfo;
    }
    return Unit.INSTANCE;
  }
}
