/*
 * Holds the state of a suspended AuthInfoCompanion.loadSession call and calls loadSession again
 * with itself when resumed.
 */
package app.preferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
   /**
    * Unlike the final owner, this is a mutable slot, so it can be set and changed while the call
    * is in progress.
    */
   public AuthInfoCompanion delegate;
   public int result;
   public Object value;
   public final AuthInfoCompanion owner;

   public SessionContinuation(AuthInfoCompanion owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object value) {
      this.value = value;
      // sets the resume flag so the owner continues from this continuation
      this.result |= Integer.MIN_VALUE;
      return this.owner.loadSession(this);
   }
}
