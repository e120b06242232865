package app.startup;

import callbacks.ToggleableCallback;

/**
 * Callback whose handle does nothing; only the enabled flag matters.
 */
public final class FlagSubscriber extends ToggleableCallback {
    @Override
    public final void handle() {
    }

    public FlagSubscriber(boolean enabled) {
        super(enabled);
    }
}
