/*
 * Supplies a fixed OpenWeb as the launch state, returned as NavDirections from every
 * getLaunchState call.
 */
package app.startup;

import app.navigation4.OpenWeb;
import androidx.navigation.NavDirections;

public final class XSourceHolder implements LaunchStateProvider {
    public final OpenWeb source;

    public XSourceHolder(OpenWeb source) {
        this.source = source;
    }

    @Override
    public final NavDirections getLaunchState() {
        return this.source;
    }
}
