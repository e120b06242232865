/*
 * Empty marker interface for option actions; it declares no members.
 */
package app.options;

public interface OptionAction {
}
