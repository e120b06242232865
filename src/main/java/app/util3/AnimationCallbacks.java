/*
 * Callbacks for an animation's start, its end and its cancellation.
 */
package app.util3;

public interface AnimationCallbacks {
    void onStart();
    void onEnd();
    void onCancel();
}
