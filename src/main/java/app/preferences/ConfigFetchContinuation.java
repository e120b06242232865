/*
 * Holds the state of a suspended RemoteConfigSettings.fetch call and re-enters fetch with itself
 * when resumed.
 */
package app.preferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigFetchContinuation extends ContinuationImpl {
   public Object value;
   public int result;
   /**
    * fetchedConfig and lock are kept on this object so they stay available to fetch across a
    * suspension.
    */
   public Object fetchedConfig;
   public kotlinx.coroutines.sync.Mutex lock;
   public final RemoteConfigSettings owner;

   public ConfigFetchContinuation(RemoteConfigSettings owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object value) {
      this.value = value;
      // sets the resume flag so the owner continues from this continuation
      this.result |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
