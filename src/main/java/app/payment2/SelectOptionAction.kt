/*
 * An action carrying the id of the option the user selected.
 */
package app.payment2

class SelectOptionAction(val optionId: String) : OrderAction
