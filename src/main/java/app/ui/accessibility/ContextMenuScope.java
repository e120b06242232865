/*
 * Empty abstract AppUtilKt subclass; ActionCompat attaches it to ids 1024 and 2048.
 */
package app.ui.accessibility;

public abstract class ContextMenuScope extends AppUtilKt {
}
