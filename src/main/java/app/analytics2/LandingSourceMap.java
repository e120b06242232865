/*
 * Builds, once at class load, a table from LandingFromSource ordinals to the case numbers
 * LandingAnalytics switches on.
 */
package app.analytics2;

import com.valvotra.bnpl.productcard.api.LandingFromSource;

public abstract class LandingSourceMap {
   // Maps LandingFromSource ordinals to the case labels used by LandingAnalytics.
   public static final int[] $SwitchMap$com$valvotra$bnpl$productcard$api$LandingFromSource;

   static {
      // Sized to the enum's constant count; slots left unset stay 0, which matches no case.
      int[] ordinals = new int[LandingFromSource.values().length];
      try {
         // NoSuchFieldError is swallowed, so a missing constant leaves its slot 0 instead of
         // failing class initialisation.
         ordinals[LandingFromSource.PRODUCT_SCREEN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[LandingFromSource.DETAILED_STORE_SCREEN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$com$valvotra$bnpl$productcard$api$LandingFromSource = ordinals;
   }
}
