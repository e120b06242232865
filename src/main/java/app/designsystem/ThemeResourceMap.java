package app.designsystem;

import X1.e_2;
import bl.l_2;
import g2.n;
import g2.s_2;
import g2.z_2;

/**
 * Font family built once when the class loads, from font resource ids paired with a weight and a
 * style.
 */
public abstract class ThemeResourceMap {
   public static final s_2 themeMappings;

   static {
      // one entry per font resource, with its weight and style
      n[] fonts = {
         e_2.b(2131296270, z_2.b_3, 0),
         e_2.b(2131296271, z_2.b_3, 1),
         e_2.b(2131296264, z_2.c, 0),
         e_2.b(2131296268, z_2.d, 0),
         e_2.b(2131296269, z_2.d, 1),
         e_2.b(2131296266, z_2.e, 0),
         e_2.b(2131296267, z_2.e, 1),
         e_2.b(2131296262, z_2.g, 0),
         e_2.b(2131296263, z_2.g, 1),
         e_2.b(2131296260, z_2.h, 0),
         e_2.b(2131296261, z_2.h, 1)
      };
      // The array is turned into a list in array order before it is wrapped in s_2.
      themeMappings = new s_2(l_2.S(fonts));
   }
}
