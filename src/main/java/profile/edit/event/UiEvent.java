/*
 * Marker interface with no methods, implemented by screen events such as CloseClicked.
 */
package profile.edit.event;

public interface UiEvent {
}
