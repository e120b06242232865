/*
 * A view model that takes the app configuration from a static slot when it is constructed and
 * clears that slot in onCleared. Constructing it while the slot is null throws
 * IllegalArgumentException.
 */
package profile.session;

import config.AppConfig;
import androidx.lifecycle.ViewModel;
import app.options.SentryHooks;
import app.profile.ui.ScreenRecordingCallback;
import holders.TaggedHolder;

public final class SessionViewModel extends ViewModel {
    public final TaggedHolder state;

    public SessionViewModel() {
        super();
        AppConfig appConfig = ScreenRecordingCallback.config;
        if (appConfig == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.state = new TaggedHolder(new SentryHooks(20), appConfig);
    }

    @Override
    public final void onCleared() {
        // After this, a new instance fails unless the slot is set again first.
        ScreenRecordingCallback.config = null;
    }
}
