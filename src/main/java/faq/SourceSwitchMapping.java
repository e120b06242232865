/*
 * Maps each RequestSource ordinal to a case number, 1 to 3, for switch dispatch. Constants that
 * are not listed keep the default 0.
 */
package faq;

import sources.RequestSource;

public abstract class SourceSwitchMapping {
   public static final int[] $SwitchMap$sources$RequestSource;

   static {
      int[] mapping = new int[RequestSource.values().length];

      // Each assignment has its own try, so a missing enum constant leaves only its slot at 0
      // instead of failing class initialization.
      try {
         mapping[RequestSource.SYSTEM.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[RequestSource.FUNCTIONAL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[RequestSource.FROM_ERROR_SCREEN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$sources$RequestSource = mapping;
   }
}
