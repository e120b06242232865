package app.session4;

import holders.TaggedHolder;

import app.ui.accessibility.AppUtilKt;

import config.AppConfig;

import androidx.lifecycle.ViewModel;

/**
 * Depends on a static config being set before construction. onCleared clears it again.
 */
public final class SessionViewModel extends ViewModel {
    public final TaggedHolder repository;

    public SessionViewModel() {
        AppConfig appConfig = AppUtilKt.emojiConfig;
        // Construction fails fast if the config has not been published yet.
        if (appConfig != null) {
            this.repository = new TaggedHolder(appConfig);
            return;
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public final void onCleared() {
        // Clearing it here means a later SessionViewModel fails unless the config is set again.
        AppUtilKt.emojiConfig = null;
    }
}
