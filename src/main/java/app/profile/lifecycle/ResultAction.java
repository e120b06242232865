/*
 * Empty marker interface with no members, used only to group types under this name.
 */
package app.profile.lifecycle;

public interface ResultAction {
}
