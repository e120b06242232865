/*
 * Coroutine lambda that logs a failed remote-config fetch. It takes the error message as its
 * argument and writes it to the Android error log.
 */
package app.preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class RemoteConfigFailureLogger extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object result;

   public RemoteConfigFailureLogger(int arity, Continuation completion) {
      super(arity, completion);
   }

   public final Continuation create(Object value, Continuation completion) {
      RemoteConfigFailureLogger logger = new RemoteConfigFailureLogger(2, completion);
      logger.result = value;
      return logger;
   }

   /**
    * Builds a fresh instance holding the message and runs its body at once with Unit, then returns
    * Unit. The message must be a String, or the cast throws ClassCastException.
    */
   public final Object invoke(Object message, Object completion) {
      RemoteConfigFailureLogger logger = (RemoteConfigFailureLogger)create((String)message, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      logger.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object resumeValue) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the resume value is a failed Result, this rethrows before anything is logged.
      ResultKt.throwOnFailure(resumeValue);
      android.util.Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String)this.result);
      return Unit.INSTANCE;
   }
}
