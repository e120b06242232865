/*
 * Defines fixed Compose colors as packed longs, each produced once at class load by ColorKt.Color
 * from a 32-bit ARGB value. The fifteen fields declared with initializers have the same names as
 * the ColorsPalette fields. Two more, halfTransparentBlack and neutralSurface, are blank finals
 * set in the static block.
 */
package app.designsystem;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Fixed color values, each built from a 32-bit ARGB long through ColorKt.Color.
 */
public abstract class ColorConstants {
   /**
    * These initializers run in textual order during class loading, before the static block below.
    */
   public static final long primaryFirst = ColorKt.Color(4294967295L);
   public static final long primarySecond = ColorKt.Color(4293865764L);
   public static final long primaryThird = ColorKt.Color(4278190080L);
   public static final long primaryFourth = ColorKt.Color(2147483648L);
   public static final long primaryFifth = ColorKt.Color(4280558894L);
   public static final long secondaryElementsBg = ColorKt.Color(4294309365L);
   public static final long secondarySkeleton = ColorKt.Color(4294046451L);
   public static final long secondaryCardStroke = ColorKt.Color(4293585642L);
   public static final long secondaryOptionalColor = ColorKt.Color(4294177779L);
   public static final long secondaryTabIconDefault = ColorKt.Color(4293454056L);
   public static final long secondaryBodyText = ColorKt.Color(4289178540L);
   public static final long secondaryAccentIcons = ColorKt.Color(4286545538L);
   public static final long secondaryError = ColorKt.Color(4283455321L);
   public static final long secondarySurface = ColorKt.Color(4294920007L);
   public static final long scrim = ColorKt.Color(4292269782L);
   /**
    * These are blank static finals, so the static block below must assign each exactly once or the
    * class will not compile.
    */
   public static final long halfTransparentBlack;
   public static final long neutralSurface;

   static {
      // the other entries are computed but not kept
      ColorKt.Color(4286941064L);
      ColorKt.Color(4292467161L);
      // halfTransparentBlack gets the same argument as primaryFourth, so both constants hold equal
      // colors.
      halfTransparentBlack = ColorKt.Color(2147483648L);
      // These two take an int through ColorKt.Color(int), not a long through ColorKt.Color(long).
      ColorKt.Color(1375731712);
      ColorKt.Color(1207959552);
      ColorKt.Color(4292730848L);
      ColorKt.Color(4294309365L);
      ColorKt.Color(4289769648L);
      ColorKt.Color(4294440951L);
      ColorKt.Color(4281611316L);
      ColorKt.Color(4294916912L);
      ColorKt.Color(4280095558L);
      neutralSurface = ColorKt.Color(4292993505L);
      ColorKt.Color(4293256681L);
      ColorKt.Color(4293520383L);
      ColorKt.Color(4282076927L);
      ColorKt.Color(4294047743L);
      ColorKt.Color(4293454056L);
      ColorKt.Color(2751463423L);
      ColorKt.Color(4294638330L);
      ColorKt.Color(4293519849L);
      ColorKt.Color(4284771180L);
   }
}
