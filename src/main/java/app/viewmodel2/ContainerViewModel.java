/*
 * Builds the dependency container from the static app config when the view model is created, and
 * clears that config once the view model is cleared.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import appconfig.AppConfig;

import configstore.AppConfigStore;

public final class ContainerViewModel extends ViewModel {

    public final DependencyContainer container;

    public ContainerViewModel() {
        AppConfig config = AppConfigStore.config;
        // Creation requires AppConfigStore.config to be set beforehand, or it fails with
        // IllegalArgumentException.
        if (config == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        container = new DependencyContainer(new ContainerFactory(), config);
    }

    @Override
    public final void onCleared() {
        // Clearing the shared config means a later ContainerViewModel throws unless the config is
        // set again first.
        AppConfigStore.config = null;
    }

}
