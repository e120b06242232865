/*
 * Value item that pairs a button configuration with its analytics callback. equals checks the
 * button first and then the action, and hashCode combines the two. Both fields must be non-null,
 * or equals, hashCode and toString throw.
 */
package app.selvirex;

import app.text2.ButtonUiConfig;

public final class FirstButton extends AuthTokenCompanion {
   public final ButtonUiConfig button;
   public final AnalyticsTrackAction action;

   public FirstButton(ButtonUiConfig button, AnalyticsTrackAction action) {
      this.button = button;
      this.action = action;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FirstButton)) {
         return false;
      } else {
         FirstButton that = (FirstButton)other;
         if (!this.button.equals(that.button)) {
            return false;
         } else {
            return this.action.equals(that.action);
         }
      }
   }

   @Override
   public int hashCode() {
      int buttonHash = this.button.hashCode();
      // Example: a button hash of 3 and an action hash of 10 give 3 * 31 + 10 = 103.
      return buttonHash * 31 + this.action.hashCode();
   }

   @Override
   public String toString() {
      return "FirstButton(button=" + this.button + ", action=" + this.action + ")";
   }
}
