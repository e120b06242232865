/*
 * A back-press callback whose handler does nothing, so while enabled it swallows back presses.
 */
package app.startup;

import androidx.activity.OnBackPressedCallback;

public final class FlagSubscriber extends OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
    }

    public FlagSubscriber(boolean enabled) {
        super(enabled);
    }
}
