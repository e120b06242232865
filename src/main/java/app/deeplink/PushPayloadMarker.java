/*
 * Marker interface that declares no methods.
 */
package app.deeplink;

public interface PushPayloadMarker {}
