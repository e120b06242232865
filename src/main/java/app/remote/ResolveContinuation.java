package app.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for fetchStatus; holds only the label and the resume result.
 */
public final class ResolveContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final S3DataSource this$0;

   public ResolveContinuation(S3DataSource owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchStatus(this);
   }
}
