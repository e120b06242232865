/*
 * Ignores both StateListener callbacks, loaded and error, so it can be passed wherever a listener
 * is required but no reaction is wanted.
 */
package app.defaults;

import app.listeners.StateListener;
import app.recycler.AppEnvironmentBuilder;

/**
 * A no-op implementation of {@link StateListener}.
 */
public final class NoOpListenerA implements StateListener {
  @Override public final void onLoaded(AppEnvironmentBuilder diagnosticStateManager) {
  }
  @Override public final void onError(AppEnvironmentBuilder diagnosticStateManager) {
  }
}
