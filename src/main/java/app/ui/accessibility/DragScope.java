/*
 * Empty abstract AppUtilKt subclass; ActionCompat attaches it to the move-window action.
 */
package app.ui.accessibility;

public abstract class DragScope extends AppUtilKt {
}
