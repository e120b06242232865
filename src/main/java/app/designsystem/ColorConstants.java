package app.designsystem;

import z1.M_2;

/**
 * Fixed color values, each built from a 32-bit ARGB long through M_2.d.
 */
public abstract class ColorConstants {
   public static final long primaryFirst = M_2.d(4294967295L);
   public static final long primarySecond = M_2.d(4293865764L);
   public static final long primaryThird = M_2.d(4278190080L);
   /**
    * 2147483648L is 0x80000000: alpha 0x80, about half opacity, on black.
    */
   public static final long primaryFourth = M_2.d(2147483648L);
   public static final long primaryFifth = M_2.d(4280558894L);
   public static final long secondaryElementsBg = M_2.d(4294309365L);
   public static final long secondarySkeleton = M_2.d(4294046451L);
   public static final long secondaryCardStroke = M_2.d(4293585642L);
   public static final long secondaryOptionalColor = M_2.d(4294177779L);
   public static final long secondaryTabIconDefault = M_2.d(4293454056L);
   public static final long secondaryBodyText = M_2.d(4289178540L);
   public static final long secondaryAccentIcons = M_2.d(4286545538L);
   public static final long secondaryError = M_2.d(4283455321L);
   public static final long secondarySurface = M_2.d(4294920007L);
   public static final long scrim = M_2.d(4292269782L);
   /**
    * Assigned in the static block below, so each is set once when the class loads.
    */
   public static final long halfTransparentBlack;
   public static final long neutralSurface;

   static {
      // the other entries are computed but not kept
      M_2.d(4286941064L);
      M_2.d(4292467161L);
      halfTransparentBlack = M_2.d(2147483648L);
      // These two take an int through M_2.c, not a long through M_2.d.
      M_2.c(1375731712);
      M_2.c(1207959552);
      M_2.d(4292730848L);
      M_2.d(4294309365L);
      M_2.d(4289769648L);
      M_2.d(4294440951L);
      M_2.d(4281611316L);
      M_2.d(4294916912L);
      M_2.d(4280095558L);
      neutralSurface = M_2.d(4292993505L);
      M_2.d(4293256681L);
      M_2.d(4293520383L);
      M_2.d(4282076927L);
      M_2.d(4294047743L);
      M_2.d(4293454056L);
      M_2.d(2751463423L);
      M_2.d(4294638330L);
      M_2.d(4293519849L);
      M_2.d(4284771180L);
   }
}
