package app.resultscreen;

import app.navigation.actions.ButtonClickAction;
import app.text2.ButtonUiConfig;

/**
 * Same shape as FirstButton, but a distinct type, so a first and second button with equal fields
 * are never equal.
 */
public final class SecondButton implements Composer {
  public final ButtonUiConfig button;
  public final ButtonClickAction action;

  public SecondButton(ButtonUiConfig button, ButtonClickAction action) {
    this.button = button;
    this.action = action;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SecondButton)) return false;
    SecondButton o = (SecondButton) other;
    if (!button.equals(o.button)) return false;
    if (!action.equals(o.action)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = button.hashCode();
    result = result * 31 + action.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "SecondButton(button=" + button + ", action=" + action + ")";
  }
}
