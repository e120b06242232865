/*
 * Empty abstract AppUtilKt subclass; ActionCompat attaches it to the set-progress action.
 */
package app.ui.accessibility;

public abstract class ProgressScope extends AppUtilKt {
}
