/*
 * Builds a single shared font family once, at class load, from eleven bundled font resources with
 * weights from 200 to 800, and exposes it as themeMappings.
 */
package app.designsystem;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import app.util.FontResources;
import kotlin.collections.ArraysKt;

public abstract class ThemeResourceMap {
   /**
    * Each weight has entries for both style values 0 and 1 except W300, which has only 0, so a
    * request for W300 with style 1 has no exact match in this family.
    */
   public static final FontListFontFamily themeMappings;

   static {
      // one entry per font resource, with its weight and style
      Font[] fonts = {
         FontResources.load(2131296270, FontWeight.Companion.getW200(), 0),
         FontResources.load(2131296271, FontWeight.Companion.getW200(), 1),
         FontResources.load(2131296264, FontWeight.Companion.getW300(), 0),
         FontResources.load(2131296268, FontWeight.Companion.getW400(), 0),
         FontResources.load(2131296269, FontWeight.Companion.getW400(), 1),
         FontResources.load(2131296266, FontWeight.Companion.getW500(), 0),
         FontResources.load(2131296267, FontWeight.Companion.getW500(), 1),
         FontResources.load(2131296262, FontWeight.Companion.getW700(), 0),
         FontResources.load(2131296263, FontWeight.Companion.getW700(), 1),
         FontResources.load(2131296260, FontWeight.Companion.getW800(), 0),
         FontResources.load(2131296261, FontWeight.Companion.getW800(), 1)
      };
      // The array is turned into a list in array order before it is wrapped in FontListFontFamily.
      themeMappings = new FontListFontFamily(ArraysKt.asList(fonts));
   }
}
