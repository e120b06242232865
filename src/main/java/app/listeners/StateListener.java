/*
 * Callback pair that receives an AppEnvironmentBuilder on a successful load or on an error.
 */
package app.listeners;

import app.recycler.AppEnvironmentBuilder;

public interface StateListener {
    void onLoaded(AppEnvironmentBuilder builder);
    void onError(AppEnvironmentBuilder builder);
}
