package app.state.holder;

/** Marker interface. */
public interface IntKeyWrapper {
}
