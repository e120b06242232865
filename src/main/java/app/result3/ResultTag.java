package app.result3;

/**
 * Marker type with no methods.
 */
public interface ResultTag {
}
