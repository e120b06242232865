/*
 * Suspend lambda of two arguments that logs a Throwable under the tag S3DS together with the url
 * it was built with. create makes a new instance that keeps the url and stores the incoming value
 * in L$0. invoke runs that instance's body once and returns Unit.
 */
package app.remote;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;
import kotlin.ResultKt;

public final class RemoteLoadErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String url;
   public Object L$0;

   public RemoteLoadErrorLogger(String url, Continuation completion) {
      super(2, completion);
      this.url = url;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RemoteLoadErrorLogger logger = new RemoteLoadErrorLogger(this.url, completion);
      logger.L$0 = value;
      return logger;
   }

   @Override
   public final Object invoke(Object error, Object completion) {
      // The casts require a Throwable and a Continuation; any other argument types throw
      // ClassCastException.
      RemoteLoadErrorLogger logger = (RemoteLoadErrorLogger)this.create((Throwable)error, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      logger.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Throwable error = (Throwable)this.L$0;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before logging; otherwise the body logs the message and
      // finishes without suspending.
      ResultKt.throwOnFailure(result);
      timber.log.Timber.Forest log = Timber.Forest;
      log.tag("S3DS");
      log.e(error, "Cannot load remote " + this.url);
      return Unit.INSTANCE;
   }
}
