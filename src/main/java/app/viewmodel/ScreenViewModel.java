/*
 * ViewModel that builds an ActionBarBinding from the shared session config and clears that config
 * when it is destroyed.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.device.probe.ActionBarBinding;

import config.AppConfig;

import session.SessionHolder;

public final class ScreenViewModel extends ViewModel {

    public final ActionBarBinding binding;

    public ScreenViewModel() {
        AppConfig config = SessionHolder.config;
        // SessionHolder.config must be set before creation. Once onCleared has nulled it, a new
        // instance fails until the config is set again.
        if (config == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.binding = new ActionBarBinding(config);
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        SessionHolder.config = null;
    }
}
