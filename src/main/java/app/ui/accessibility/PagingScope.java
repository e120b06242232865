/*
 * Empty abstract AppUtilKt subclass; ActionCompat attaches it to id 2097152.
 */
package app.ui.accessibility;

public abstract class PagingScope extends AppUtilKt {
}
