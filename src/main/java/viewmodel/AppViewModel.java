/*
 * ViewModel that builds an AddCardDependencies from the shared AppContainer.appConfig when
 * constructed, and clears that shared config when the ViewModel is cleared.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import config.AppConfig;

import container.AppContainer;

import app.seller.AddCardDependencies;

public final class AppViewModel extends ViewModel {
    public final AddCardDependencies component;

    public AppViewModel() {
        AppConfig config = AppContainer.appConfig;
        // appConfig must be set before construction. After onCleared it is null, so a later
        // instance fails here until the config is set again.
        if (config == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        AddCardDependencies deps = new AddCardDependencies();
        deps.config = config;
        // DoubleCheck.provider memoizes, so the index-0 factory's value is created at most once.
        deps.lazyValue = dagger.internal.DoubleCheck.provider(new StateFactory(deps, 0, 0));
        deps.first = new StateFactory(deps, 1, 0);
        deps.second = new StateFactory(deps, 2, 0);
        deps.third = new StateFactory(deps, 3, 0);
        deps.fourth = new StateFactory(deps, 4, 0);
        this.component = deps;
    }

    @Override
    protected final void onCleared() {
        AppContainer.appConfig = null;
    }
}
