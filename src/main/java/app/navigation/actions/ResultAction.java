/*
 * Abstract base for result-screen actions; it adds no members to Action.
 */
package app.navigation.actions;

import app.state2.Action;

public abstract class ResultAction implements Action {
}
