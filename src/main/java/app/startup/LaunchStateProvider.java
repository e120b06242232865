package app.startup;

import androidx.navigation.NavDirections;

/**
 * Supplies the navigation target the app launches into.
 */
public interface LaunchStateProvider {
    NavDirections getLaunchState();
}
