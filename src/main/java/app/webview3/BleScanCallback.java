package app.webview3;

/**
 * Marker interface declaring no methods.
 */
public interface BleScanCallback {
}
