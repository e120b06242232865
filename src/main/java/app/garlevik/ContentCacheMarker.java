/*
 * Empty marker interface; it declares no methods or constants at all.
 */
package app.garlevik;

public interface ContentCacheMarker {
}
