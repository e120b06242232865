package app.remote;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the held Mutex in L$0 so resetStatus can continue after a suspension.
 */
public final class LoadContinuation extends ContinuationImpl {
   public Mutex L$0;
   public int label;
   public Object result;
   public final S3DataSource this$0;

   public LoadContinuation(S3DataSource owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      return this.this$0.resetStatus(this);
   }
}
