/*
 * Lazily builds the component for a MessagingService. It checks that the service's Application is
 * a GeneratedComponentManager, then wraps the application component's self in a HelperComponent.
 * The result is cached in component and returned by later calls.
 */
package app.di2;

import android.app.Application;

import app.navigation4.AppComponent;
import app.navigation4.HelperComponent;


import com.valvotra.bnpl.push.MessagingService;

import dagger.hilt.internal.GeneratedComponentManager;

import X4.StatementUtils;

final public class ServiceComponentManager implements GeneratedComponentManager {
    public final MessagingService service;
    public HelperComponent component;

    public ServiceComponentManager(MessagingService service) {
        this.service = service;
    }

    @Override
    public final Object generatedComponent() {

        // The check and build run only while no component is cached. checkState throws
        // IllegalStateException with the Application's class when the Application is not a
        // component manager.
        if (this.component == null) {
            Object[] formatArgs = new Object[1];
            Application application = this.service.getApplication();

            boolean attached = application instanceof GeneratedComponentManager;
            formatArgs[0] = application.getClass();

            dagger.hilt.internal.Preconditions.checkState(attached, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s", formatArgs);

            AppComponent parentComponent = ((AppComponent) StatementUtils.castComponent(ApplicationEntryPoint.class, application)).self;
            this.component = new HelperComponent(parentComponent);
        }

        return this.component;
    }

}
