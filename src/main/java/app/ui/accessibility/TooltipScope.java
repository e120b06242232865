/*
 * Empty abstract AppUtilKt subclass; ActionCompat attaches it to id 131072.
 */
package app.ui.accessibility;

public abstract class TooltipScope extends AppUtilKt {
}
