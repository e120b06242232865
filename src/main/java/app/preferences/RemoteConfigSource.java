/*
 * Contract for remote configuration: session length, timeout, enabled flag and fetching.
 */
package app.preferences;

import kotlin.coroutines.Continuation;

public interface RemoteConfigSource {
   kotlin.time.Duration getSession();

   Double getTimeoutSeconds();

   Boolean isEnabled();

   Object fetch(Continuation completion);
}
