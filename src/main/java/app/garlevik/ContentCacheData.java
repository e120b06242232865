package app.garlevik;

/**
 * Marker type for cached content variants.
 */
public interface ContentCacheData {
}
