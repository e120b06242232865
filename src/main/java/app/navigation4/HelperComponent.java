package app.navigation4;

import app.di.FactoryHolder;

/**
 * Push entry point that only holds the shared module.
 */
public final class HelperComponent implements app.push.PushEntryPoint, FactoryHolder {
    public final AppComponent module;

    public HelperComponent(AppComponent module) {
        this.module = module;
    }
}
