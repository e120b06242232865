/*
 * serializer() exposes the single ScreenshotObserverSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ScreenshotObserver {
    public final KSerializer serializer() {
        return ScreenshotObserverSerializer.INSTANCE;
    }
}
