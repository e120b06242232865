package app.startup;

import androidx.navigation.NavDirections;

/**
 * Supplies a fixed NavDirections as the launch state, returning the object given to the
 * constructor on every call.
 */
public final class SourceHolder implements LaunchStateProvider {
    public final NavDirections source;

    public SourceHolder(NavDirections source) {
        this.source = source;
    }

    @Override
    public final NavDirections getLaunchState() {
        return this.source;
    }
}
