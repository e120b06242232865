/*
 * Suspend lambda of two arguments that logs a Throwable under the tag S3DS, naming the config key
 * and the S3FileStatusDto it was built with. create copies key and source into a new instance and
 * stores the incoming value in L$0. invoke builds that instance and runs its body once. The body
 * first rethrows a failed resume result, then logs the error and returns Unit.
 */
package app.remote;

import app.serialization3.S3FileStatusDto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;
import kotlin.ResultKt;

public final class RemoteConfigErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
   public final S3FileStatusDto configSource;
   public final String key;
   public Object L$0;

   public RemoteConfigErrorLogger(String key, S3FileStatusDto configSource, Continuation completion) {
      super(2, completion);
      this.key = key;
      this.configSource = configSource;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RemoteConfigErrorLogger logger = new RemoteConfigErrorLogger(this.key, this.configSource, completion);
      logger.L$0 = value;
      return logger;
   }

   @Override
   public final Object invoke(Object error, Object completion) {
      // The first argument must be a Throwable and the second a Continuation, or the casts throw
      // ClassCastException.
      RemoteConfigErrorLogger logger = (RemoteConfigErrorLogger)this.create((Throwable)error, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The value returned by invokeSuspend is discarded; the body never suspends, so invoke
      // always returns Unit.
      logger.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Throwable error = (Throwable)this.L$0;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A resume result that holds a failure is rethrown here, before anything is logged.
      ResultKt.throwOnFailure(result);
      timber.log.Timber.Forest log = Timber.Forest;
      log.tag("S3DS");
      log.e(error, "Cannot get remote config=" + this.key + " " + this.configSource);
      return Unit.INSTANCE;
   }
}
