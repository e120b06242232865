package data.model;

import in.KSerializer;

public final class ScreenshotObserver {
    public final KSerializer serializer() {
        return ScreenshotObserverSerializer.INSTANCE;
    }
}
