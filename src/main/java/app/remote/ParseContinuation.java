/*
 * Holds the suspended state of S3DataSource's loadFileStatuses: a String, a Mutex, an int, the
 * state label and the resume result. On resume it stores the result, sets the label's sign bit,
 * and re-enters through the access$ bridge with null as the second argument.
 */
package app.remote;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseContinuation extends ContinuationImpl {
   public String L$0;
   public Mutex L$1;
   public int I$0;
   public int label;
   public Object result;
   public final S3DataSource this$0;

   public ParseContinuation(S3DataSource owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      return S3DataSource.access$loadFileStatuses(this.this$0, null, this);
   }
}
