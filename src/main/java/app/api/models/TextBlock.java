/*
 * Deserialized pair of optional texts, each null unless its presence bit is set: 1 for primary and
 * 2 for secondary.
 */
package app.api.models;

import kotlinx.serialization.Serializable;

@Serializable
public final class TextBlock {
   public static final TextBlockCompanion Companion = new TextBlockCompanion();
   public final String primaryText;
   public final String secondaryText;

   public TextBlock(int mask, String primaryText, String secondaryText) {
      if ((mask & 1) == 0) {
         primaryText = null;
      }

      this.primaryText = primaryText;
      // The primaryText parameter is reused as scratch after it is stored, so from here on it
      // carries the resolved secondary value.
      if ((mask & 2) == 0) {
         primaryText = null;
      } else {
         primaryText = secondaryText;
      }

      this.secondaryText = primaryText;
   }
}
