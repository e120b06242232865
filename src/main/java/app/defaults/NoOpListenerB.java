/*
 * StateListener whose loaded and error callbacks both return immediately and leave the received
 * builder untouched.
 */
package app.defaults;

import app.listeners.StateListener;
import app.recycler.AppEnvironmentBuilder;

public final class NoOpListenerB implements StateListener {
  @Override
  public final void onLoaded(AppEnvironmentBuilder diagnosticStateManager) {
  }
  @Override
  public final void onError(AppEnvironmentBuilder diagnosticStateManager) {
  }
}
