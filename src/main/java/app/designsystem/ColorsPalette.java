/*
 * Bundles fifteen colors, each stored as the packed long of a Compose Color, into one immutable
 * value with field-by-field equality, hashing and a readable toString. The constructor takes the
 * colors in a fixed positional order and only stores them. equals, hashCode and toString all walk
 * the fields in that same order, from primaryFirst through scrim. ColorValue helpers do the
 * comparing and formatting, while hashCode and toString use shared HashHelper, ResourceUtils and
 * ToStringHelper routines.
 */
package app.designsystem;

import app.autofill.ResourceUtils;
import app.di.HashHelper;
import app.product.util.ToStringHelper;
import androidx.compose.ui.graphics.Color;
import app.ui.util2.ColorValue;

public final class ColorsPalette {
   /**
    * The fields are declared alphabetically, but the constructor, equals, hashCode and toString
    * follow the order primaryFirst, primarySecond, ... scrim, so a new color must be added in all
    * four places at the same position.
    */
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
    * Takes fifteen raw longs by position with no checks, so swapping two arguments still compiles
    * and silently yields a palette with those roles exchanged; each value goes into the field of
    * the same name.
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
    * Compares through ColorValue.isEqual rather than the == on the raw longs, so any equality rule that Color
    * defines is kept.
    */
   public boolean equals(Object other) {
      // The same instance short-cuts to true; null or any other type fails the instanceof test and
      // gives false.
      if(this == other) {
         return true;
      } else if(!(other instanceof ColorsPalette)) {
         return false;
      } else {
         ColorsPalette that = (ColorsPalette)other;
         // Checks stop at the first differing color, so this order affects only how much work is
         // done, not the result.
         if(!ColorValue.isEqual(this.primaryFirst, that.primaryFirst)) {
            return false;
         } else if(!ColorValue.isEqual(this.primarySecond, that.primarySecond)) {
            return false;
         } else if(!ColorValue.isEqual(this.primaryThird, that.primaryThird)) {
            return false;
         } else if(!ColorValue.isEqual(this.primaryFourth, that.primaryFourth)) {
            return false;
         } else if(!ColorValue.isEqual(this.primaryFifth, that.primaryFifth)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondaryElementsBg, that.secondaryElementsBg)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondarySkeleton, that.secondarySkeleton)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondaryCardStroke, that.secondaryCardStroke)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondaryOptionalColor, that.secondaryOptionalColor)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondaryTabIconDefault, that.secondaryTabIconDefault)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondaryBodyText, that.secondaryBodyText)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondaryAccentIcons, that.secondaryAccentIcons)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondaryError, that.secondaryError)) {
            return false;
         } else if(!ColorValue.isEqual(this.secondarySurface, that.secondarySurface)) {
            return false;
         } else if(!ColorValue.isEqual(this.scrim, that.scrim)) {
            return false;
         } else {
            // Reached only when all fifteen colors matched.
            return true;
         }
      }
   }

   /**
    * Folds the fields in constructor order with multiplier 31. It starts from
    * Long.hashCode(primaryFirst) times 31, feeds each next color through HashHelper.hashLong, and
    * adds Long.hashCode(scrim) last without a further multiply. Long.hashCode mixes both halves of
    * the long as (int)(v ^ (v >>> 32)); for example, Long.hashCode(3L) is 3, so a palette starting
    * with 3L begins at 93. Int arithmetic wraps silently on overflow.
    */
   public int hashCode() {
      Color.Companion companion = Color.Companion;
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
      return Long.hashCode(this.scrim) + hash;
   }

   /**
    * Gives "ColorsPalette(primaryFirst=..., ..., scrim=...)", where each color is formatted by
    * ColorValue.toText.
    */
   public String toString() {
      String primaryFirstText = ColorValue.toText(this.primaryFirst);
      String primarySecondText = ColorValue.toText(this.primarySecond);
      String primaryThirdText = ColorValue.toText(this.primaryThird);
      String primaryFourthText = ColorValue.toText(this.primaryFourth);
      String primaryFifthText = ColorValue.toText(this.primaryFifth);
      String secondaryElementsBgText = ColorValue.toText(this.secondaryElementsBg);
      String secondarySkeletonText = ColorValue.toText(this.secondarySkeleton);
      String secondaryCardStrokeText = ColorValue.toText(this.secondaryCardStroke);
      String secondaryOptionalColorText = ColorValue.toText(this.secondaryOptionalColor);
      String secondaryTabIconDefaultText = ColorValue.toText(this.secondaryTabIconDefault);
      String secondaryBodyTextText = ColorValue.toText(this.secondaryBodyText);
      String secondaryAccentIconsText = ColorValue.toText(this.secondaryAccentIcons);
      String secondaryErrorText = ColorValue.toText(this.secondaryError);
      String secondarySurfaceText = ColorValue.toText(this.secondarySurface);
      String scrimText = ColorValue.toText(this.scrim);
      // The builder calls alternate labels and values. joinFive opens with the class name and the
      // first two labels and values. Each appendFour adds the pending value, a label, its value
      // and the next label, and appendTwoToString closes with the scrim value and ")". Keep this
      // interleaved order, or a value will land after the wrong label.
      StringBuilder builder = ResourceUtils.joinFive("ColorsPalette(primaryFirst=", primaryFirstText, ", primarySecond=", primarySecondText, ", primaryThird=");
      HashHelper.appendFour(builder, primaryThirdText, ", primaryFourth=", primaryFourthText, ", primaryFifth=");
      HashHelper.appendFour(builder, primaryFifthText, ", secondaryElementsBg=", secondaryElementsBgText, ", secondarySkeleton=");
      HashHelper.appendFour(builder, secondarySkeletonText, ", secondaryCardStroke=", secondaryCardStrokeText, ", secondaryOptionalColor=");
      HashHelper.appendFour(builder, secondaryOptionalColorText, ", secondaryTabIconDefault=", secondaryTabIconDefaultText, ", secondaryBodyText=");
      HashHelper.appendFour(builder, secondaryBodyTextText, ", secondaryAccentIcons=", secondaryAccentIconsText, ", secondaryError=");
      HashHelper.appendFour(builder, secondaryErrorText, ", secondarySurface=", secondarySurfaceText, ", scrim=");
      return ToStringHelper.appendTwoToString(builder, scrimText, ")");
   }
}
