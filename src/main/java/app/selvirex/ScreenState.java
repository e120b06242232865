package app.selvirex;

/**
 * Marker interface with no members. Implementers share only the type.
 */
public interface ScreenState {
}
