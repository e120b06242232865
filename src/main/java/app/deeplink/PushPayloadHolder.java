package app.deeplink;

public final class PushPayloadHolder {
    /**
     * Public and mutable; starts as null until someone assigns it.
     */
    public PushPayload pushPayload;
}
