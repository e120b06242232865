/*
 * Carries the AppComponent module for code reached through the push entry point interface.
 */
package app.navigation4;

import dagger.hilt.internal.GeneratedComponent;

public final class HelperComponent implements app.push.PushEntryPoint, GeneratedComponent {
    public final AppComponent module;

    public HelperComponent(AppComponent module) {
        this.module = module;
    }
}
