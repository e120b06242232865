/*
 * Fast-navigation action that carries the MenuItem which was clicked.
 */
package app.debug.mvi

data class MenuItemClicked(val menuItem: MenuItem) : FastNavigationAction
