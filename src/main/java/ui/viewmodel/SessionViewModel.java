/*
 * ViewModel that builds its TaggedHolder repository from the static WidgetScreenRenderer.instance,
 * which must be set before construction. It clears that static when the ViewModel is cleared.
 */
package ui.viewmodel;

import config.BotConfig;

import holders.TaggedHolder;

import androidx.lifecycle.ViewModel;

import app.options.SentryHooks;

import app.ui.util2.WidgetScreenRenderer;

public final class SessionViewModel extends ViewModel {

  public SessionViewModel() {
    super();
    final BotConfig botConfig = WidgetScreenRenderer.instance;
    if (botConfig == null) {
      throw new IllegalArgumentException("Required value was null.");
    }
    this.repository =
        new TaggedHolder(new SentryHooks(22), botConfig, (byte) 0);
  }

  @Override
  public final void onCleared() {
    // After this, constructing another SessionViewModel throws until instance is set again.
    WidgetScreenRenderer.instance = null;
  }

  public final TaggedHolder repository;
}
