/*
 * Marker type passed to RequestFactory.create as the Store's tag.
 */
package app.state2;

public interface Tagged {
}
