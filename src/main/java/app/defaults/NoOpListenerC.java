/*
 * Discards both StateListener notifications: onLoaded and onError each receive an
 * AppEnvironmentBuilder and return without reading or changing it.
 */
package app.defaults;

import app.listeners.StateListener;
import app.recycler.AppEnvironmentBuilder;

/**
 * A no-op implementation of {@link StateListener}.
 */
public final class NoOpListenerC implements StateListener {
  @Override
  public final void onLoaded(AppEnvironmentBuilder diagnosticStateManager) {
    
  }

  @Override
  public final void onError(AppEnvironmentBuilder diagnosticStateManager) {
    
  }
}
