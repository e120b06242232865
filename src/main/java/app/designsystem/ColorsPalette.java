package app.designsystem;

import app.autofill.ResourceUtils;
import app.di.HashHelper;
import app.product.util.ToStringHelper;
import z1.s_2;
import z1.t_2;

/**
 * Immutable palette of 15 colors with value-based equality, hashing and text form; every color
 * field takes part in each of the three.
 */
public final class ColorsPalette {
   public final long primaryFifth;
   public final long primaryFirst;
   public final long primaryFourth;
   public final long primarySecond;
   public final long primaryThird;
   public final long scrim;
   public final long secondaryAccentIcons;
   public final long secondaryBodyText;
   public final long secondaryCardStroke;
   public final long secondaryElementsBg;
   public final long secondaryError;
   public final long secondaryOptionalColor;
   public final long secondarySkeleton;
   public final long secondarySurface;
   public final long secondaryTabIconDefault;

   /**
    * The arguments go in primary order and then secondary order, with scrim last, matching the
    * field order used by equals, hashCode and toString.
    */
   public ColorsPalette(long primaryFirst, long primarySecond, long primaryThird, long primaryFourth, long primaryFifth, long secondaryElementsBg, long secondarySkeleton, long secondaryCardStroke, long secondaryOptionalColor, long secondaryTabIconDefault, long secondaryBodyText, long secondaryAccentIcons, long secondaryError, long secondarySurface, long scrim) {
      this.primaryFirst = primaryFirst;
      this.primarySecond = primarySecond;
      this.primaryThird = primaryThird;
      this.primaryFourth = primaryFourth;
      this.primaryFifth = primaryFifth;
      this.secondaryElementsBg = secondaryElementsBg;
      this.secondarySkeleton = secondarySkeleton;
      this.secondaryCardStroke = secondaryCardStroke;
      this.secondaryOptionalColor = secondaryOptionalColor;
      this.secondaryTabIconDefault = secondaryTabIconDefault;
      this.secondaryBodyText = secondaryBodyText;
      this.secondaryAccentIcons = secondaryAccentIcons;
      this.secondaryError = secondaryError;
      this.secondarySurface = secondarySurface;
      this.scrim = scrim;
   }

   /**
    * Compares through t_2.c rather than the == on the raw longs, so any equality rule that t_2
    * defines is kept.
    */
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ColorsPalette)) {
         return false;
      } else {
         ColorsPalette that = (ColorsPalette)other;
         // The fields are checked in constructor order, and the first mismatch returns false
         // without looking at the rest.
         if(!t_2.c(this.primaryFirst, that.primaryFirst)) {
            return false;
         } else if(!t_2.c(this.primarySecond, that.primarySecond)) {
            return false;
         } else if(!t_2.c(this.primaryThird, that.primaryThird)) {
            return false;
         } else if(!t_2.c(this.primaryFourth, that.primaryFourth)) {
            return false;
         } else if(!t_2.c(this.primaryFifth, that.primaryFifth)) {
            return false;
         } else if(!t_2.c(this.secondaryElementsBg, that.secondaryElementsBg)) {
            return false;
         } else if(!t_2.c(this.secondarySkeleton, that.secondarySkeleton)) {
            return false;
         } else if(!t_2.c(this.secondaryCardStroke, that.secondaryCardStroke)) {
            return false;
         } else if(!t_2.c(this.secondaryOptionalColor, that.secondaryOptionalColor)) {
            return false;
         } else if(!t_2.c(this.secondaryTabIconDefault, that.secondaryTabIconDefault)) {
            return false;
         } else if(!t_2.c(this.secondaryBodyText, that.secondaryBodyText)) {
            return false;
         } else if(!t_2.c(this.secondaryAccentIcons, that.secondaryAccentIcons)) {
            return false;
         } else if(!t_2.c(this.secondaryError, that.secondaryError)) {
            return false;
         } else if(!t_2.c(this.secondarySurface, that.secondarySurface)) {
            return false;
         } else if(!t_2.c(this.scrim, that.scrim)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Standard 31-multiplier hash chain over all 15 colors in constructor order, so two palettes
    * that are equal under equals hash the same.
    */
   public int hashCode() {
      // Never read after this, but kept as it stands.
      s_2 companion = t_2.b_3;
      // The first color is hashed directly and then multiplied by 31 before the second color is
      // folded in by hashLong.
      int hash = HashHelper.hashLong(Long.hashCode(this.primaryFirst) * 31, 31, this.primarySecond);
      hash = HashHelper.hashLong(hash, 31, this.primaryThird);
      hash = HashHelper.hashLong(hash, 31, this.primaryFourth);
      hash = HashHelper.hashLong(hash, 31, this.primaryFifth);
      hash = HashHelper.hashLong(hash, 31, this.secondaryElementsBg);
      hash = HashHelper.hashLong(hash, 31, this.secondarySkeleton);
      hash = HashHelper.hashLong(hash, 31, this.secondaryCardStroke);
      hash = HashHelper.hashLong(hash, 31, this.secondaryOptionalColor);
      hash = HashHelper.hashLong(hash, 31, this.secondaryTabIconDefault);
      hash = HashHelper.hashLong(hash, 31, this.secondaryBodyText);
      hash = HashHelper.hashLong(hash, 31, this.secondaryAccentIcons);
      hash = HashHelper.hashLong(hash, 31, this.secondaryError);
      hash = HashHelper.hashLong(hash, 31, this.secondarySurface);
      // The last color is added with no further multiply, which closes the chain.
      return Long.hashCode(this.scrim) + hash;
   }

   /**
    * Gives "ColorsPalette(primaryFirst=..., ..., scrim=...)", where each color is formatted by
    * t_2.i.
    */
   public String toString() {
      String primaryFirstText = t_2.i(this.primaryFirst);
      String primarySecondText = t_2.i(this.primarySecond);
      String primaryThirdText = t_2.i(this.primaryThird);
      String primaryFourthText = t_2.i(this.primaryFourth);
      String primaryFifthText = t_2.i(this.primaryFifth);
      String secondaryElementsBgText = t_2.i(this.secondaryElementsBg);
      String secondarySkeletonText = t_2.i(this.secondarySkeleton);
      String secondaryCardStrokeText = t_2.i(this.secondaryCardStroke);
      String secondaryOptionalColorText = t_2.i(this.secondaryOptionalColor);
      String secondaryTabIconDefaultText = t_2.i(this.secondaryTabIconDefault);
      String secondaryBodyTextText = t_2.i(this.secondaryBodyText);
      String secondaryAccentIconsText = t_2.i(this.secondaryAccentIcons);
      String secondaryErrorText = t_2.i(this.secondaryError);
      String secondarySurfaceText = t_2.i(this.secondarySurface);
      String scrimText = t_2.i(this.scrim);
      // Each helper call appends its arguments in order; a label string also ends each group, so
      // the next value follows directly after it.
      StringBuilder builder = ResourceUtils.joinFive("ColorsPalette(primaryFirst=", primaryFirstText, ", primarySecond=", primarySecondText, ", primaryThird=");
      HashHelper.appendFour(builder, primaryThirdText, ", primaryFourth=", primaryFourthText, ", primaryFifth=");
      HashHelper.appendFour(builder, primaryFifthText, ", secondaryElementsBg=", secondaryElementsBgText, ", secondarySkeleton=");
      HashHelper.appendFour(builder, secondarySkeletonText, ", secondaryCardStroke=", secondaryCardStrokeText, ", secondaryOptionalColor=");
      HashHelper.appendFour(builder, secondaryOptionalColorText, ", secondaryTabIconDefault=", secondaryTabIconDefaultText, ", secondaryBodyText=");
      HashHelper.appendFour(builder, secondaryBodyTextText, ", secondaryAccentIcons=", secondaryAccentIconsText, ", secondaryError=");
      HashHelper.appendFour(builder, secondaryErrorText, ", secondarySurface=", secondarySurfaceText, ", scrim=");
      // Appends scrim and the closing parenthesis, then returns the finished string.
      return ToStringHelper.appendTwoToString(builder, scrimText, ")");
   }
}
