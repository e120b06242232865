/*
 * A ViewModel that builds a ProfileComponent from dependencies held in a static slot. That slot
 * must be filled before construction, and onCleared empties it.
 */
package app.session4;

import com.valvotra.bnpl.profile.di.ProfileComponent;

import app.seller.ProfileComponentHolder;

import com.valvotra.bnpl.profile.di.ProfileComponentDependencies;

import androidx.lifecycle.ViewModel;

public final class SessionViewModel extends ViewModel {
    public final ProfileComponent repository;

    public SessionViewModel() {
        // The static dependencies must be set before this ViewModel is created. A null value
        // throws IllegalArgumentException and no instance is produced.
        ProfileComponentDependencies appConfig = ProfileComponentHolder.dependencies;
        if (appConfig != null) {
            this.repository = new ProfileComponent(appConfig);
            return;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public final void onCleared() {
        // Clearing the shared slot means a later SessionViewModel fails to construct unless the
        // dependencies are set again first.
        ProfileComponentHolder.dependencies = null;
    }
}
