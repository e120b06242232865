/*
 * Suspend lambda that receives each Resource; when it is Ready, the lambda stores its data as
 * ClientInfo in the shared ClientInfoStore. Any other Resource leaves the stored value as it was.
 * The body never suspends, so invoke runs it at once and returns Unit.
 */
package app.resultscreen;

import kotlin.Unit;
import app.loyalty.ClientInfo;
import app.state2.Ready;
import app.state2.Resource;
import clients.ClientInfoStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object value;
  public final ClientInfoStore store;

  public ResultCollector(ClientInfoStore store, Continuation completion) {
    super(2, completion);
    this.store = store;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    ResultCollector collector = new ResultCollector(store, completion);
    collector.value = value;
    return collector;
  }

  @Override
  public final Object invoke(Object resource, Object completion) {
    ResultCollector collector = (ResultCollector) create((Resource) resource, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    collector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Resource resource = (Resource) value;
    CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resume result is a failure, before any store update.
    ResultKt.throwOnFailure(result);
    if (resource instanceof Ready) {
      // Ready data must be a ClientInfo, or the cast throws.
      ClientInfo clientInfo = (ClientInfo) resource.getData();
      store.clientInfo = clientInfo;
    }
    return Unit.INSTANCE;
  }
}
