/*
 * Holds the suspended state of S3DataSource.fetch: a String and an ExtensionRegistry in spill
 * slots, the state label and the resume result. On resume it records the result, marks the label,
 * and re-enters fetch with null, null and 0 as arguments, passing itself as the continuation.
 */
package app.remote;

import app.extensions.ExtensionRegistry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public String L$0;
   public ExtensionRegistry L$1;
   public int label;
   public Object result;
   public final S3DataSource this$0;

   public FetchContinuation(S3DataSource owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetch(null, null, 0L, this);
   }
}
