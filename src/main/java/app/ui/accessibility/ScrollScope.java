/*
 * Empty abstract AppUtilKt subclass; ActionCompat attaches it to the scroll-to-position action.
 */
package app.ui.accessibility;

public abstract class ScrollScope extends AppUtilKt {
}
