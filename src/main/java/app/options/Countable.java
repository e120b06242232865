/*
 * Extends the marker with one requirement: report a size as an int.
 */
package app.options;

public interface Countable extends CountMarker {
    int size();
}
