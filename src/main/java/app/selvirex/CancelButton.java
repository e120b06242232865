/*
 * Value item that pairs a button configuration with the analytics callback it fires. equals,
 * hashCode and toString all use both fields, and both must be non-null or these methods throw.
 */
package app.selvirex;

import app.text2.ButtonUiConfig;

public final class CancelButton extends AuthTokenCompanion {
   public final ButtonUiConfig button;
   public final AnalyticsTrackAction action;

   public CancelButton(ButtonUiConfig button, AnalyticsTrackAction action) {
      this.button = button;
      this.action = action;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CancelButton)) {
         return false;
      } else {
         CancelButton that = (CancelButton)other;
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
      // Example: a button hash of 2 and an action hash of 5 give 2 * 31 + 5 = 67. Overflow simply
      // wraps, as int arithmetic does.
      return buttonHash * 31 + this.action.hashCode();
   }

   @Override
   public String toString() {
      return "CancelButton(button=" + this.button + ", action=" + this.action + ")";
   }
}
