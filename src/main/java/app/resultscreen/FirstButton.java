/*
 * Pairs a button UI config with the click action it triggers, and takes equality and hash from
 * both fields. The instanceof check keeps it from ever equalling a SecondButton that holds the
 * same fields.
 */
package app.resultscreen;

import app.navigation.actions.ButtonClickAction;
import app.text2.ButtonUiConfig;

public final class FirstButton implements Composer {
  public final ButtonUiConfig button;
  public final ButtonClickAction action;

  public FirstButton(ButtonUiConfig button, ButtonClickAction action) {
    this.button = button;
    this.action = action;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FirstButton)) return false;
    FirstButton o = (FirstButton) other;
    if (!button.equals(o.button)) return false;
    if (!action.equals(o.action)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // button and action must be non-null, as both are dereferenced here and in equals.
    int result = button.hashCode();
    result = result * 31 + action.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "FirstButton(button=" + button + ", action=" + action + ")";
  }
}
