/*
 * Holds the state of a suspended PreferencesRepository.refreshConfig call and resumes that call
 * with the stored value.
 */
package app.preferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
   public Object value;
   public int result;
   public final PreferencesRepository owner;

   public ConfigContinuation(PreferencesRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   /**
    * Re-enters refreshConfig, passing null for its first two arguments and itself as the
    * continuation.
    */
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // sets the resume flag so the owner continues from this continuation
      this.result |= Integer.MIN_VALUE;
      return this.owner.refreshConfig(null, null, this);
   }
}
