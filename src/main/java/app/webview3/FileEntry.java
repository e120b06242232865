package app.webview3;

/**
 * Empty class with no state or behaviour.
 */
public final class FileEntry {
}
