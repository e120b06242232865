/*
 * Visibility callbacks whose show and hide hooks default to doing nothing.
 */
package app.device.probe;

public interface LifecycleCallbacks {
    default void onShow() {}

    default void onHide() {}
}
