package app.deeplink;

public final class PushPayloadHolder {
    /**
     * Public and mutable; starts as null until someone assigns it.
     */
    public PushPayload pushPayload;

    /** Forgets the held deeplink once it was handled (the startup view model's onDeeplinkWasHandled). */
    public void clear() {
        pushPayload = null;
    }
}
