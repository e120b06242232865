/*
 * A marker interface with no methods, implemented by DividerItem, IconItem and SpacerItem.
 */
package app.result3;

public interface ResultItem {
}
