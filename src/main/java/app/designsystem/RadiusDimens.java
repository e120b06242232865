/*
 * Holds one fixed set of 32 corner-radius sizes as plain floats, all set by the no-argument
 * constructor, so every instance carries identical values. equals, hashCode and toString each
 * visit all 32 fields in constructor order, tiny first and eridLabel last. They compare and format
 * through DimensionValue and hash with multiplier 31. A general scale steps by 4 from tiny through
 * great, and the component-specific radii reuse or sit near those steps.
 */
package app.designsystem;

import app.autofill.ResourceUtils;
import app.di.HashHelper;
import app.product.util.ToStringHelper;
import app.ui.util2.DimensionValue;

/**
 * The class is final and has only the constructor below, so any two instances compare equal and
 * share a hash. Changing a radius means editing the constructor's literal, which alters every
 * instance at once.
 */
public final class RadiusDimens {
   /**
    * The fields are declared alphabetically, but the methods use constructor order, so a new field
    * must be added to the constructor, equals, hashCode and toString, each at the same position.
    */
   public final float banner;
   public final float big;
   public final float bigCompilationImage;
   public final float bottomSheet;
   public final float button;
   public final float card;
   public final float catalogBrandCategory;
   public final float categoryCompilation;
   public final float codeTextField;
   public final float codeTextFieldInner;
   public final float dialog;
   public final float eridLabel;
   public final float flatButtonCornerRadius;
   public final float great;
   public final float huge;
   public final float large;
   public final float massive;
   public final float normal;
   public final float orderCardCorner;
   public final float orderSubCardCorner;
   public final float partnersDirectoryLargeComponent;
   public final float partnersHeader;
   public final float partnersHeaderCategory;
   public final float primaryButton;
   public final float restructuringBlockRadius;
   public final float secondaryButton;
   public final float shortRadius;
   public final float sliderButtonRadius;
   public final float small;
   public final float smallCompilationImage;
   public final float textField;
   public final float tiny;

   /**
    * The scale runs tiny 4, small 8, shortRadius 12, normal 16, big 20, large 24, massive 28, huge
    * 32 and great 36. The rest are fixed per component: codeTextFieldInner is 7, one below
    * codeTextField's 8, and categoryCompilation, partnersHeader, banner and
    * partnersDirectoryLargeComponent are all 26.
    */
   public RadiusDimens() {
      this.tiny = 4;
      this.small = 8;
      this.shortRadius = 12;
      this.normal = 16;
      this.big = 20;
      this.large = 24;
      this.massive = 28;
      this.huge = 32;
      this.great = 36;
      // button is 2, below tiny, which makes it the smallest radius here.
      this.button = 2;
      // primaryButton, secondaryButton, codeTextField, textField, orderCardCorner and
      // sliderButtonRadius are all 8, equal to small.
      this.primaryButton = 8;
      this.secondaryButton = 8;
      this.codeTextField = 8;
      this.codeTextFieldInner = 7;
      this.dialog = 16;
      this.bottomSheet = 20;
      // card is 4, the same as tiny, while dialog at 16 matches normal and bottomSheet at 20
      // matches big.
      this.card = 4;
      this.textField = 8;
      this.orderCardCorner = 8;
      this.orderSubCardCorner = 16;
      this.flatButtonCornerRadius = 12;
      this.sliderButtonRadius = 8;
      this.restructuringBlockRadius = 16;
      this.categoryCompilation = 26;
      this.partnersHeader = 26;
      // partnersHeaderCategory, smallCompilationImage, catalogBrandCategory and eridLabel share
      // 10, and bigCompilationImage is 14.
      this.partnersHeaderCategory = 10;
      this.bigCompilationImage = 14;
      this.smallCompilationImage = 10;
      this.banner = 26;
      this.partnersDirectoryLargeComponent = 26;
      this.catalogBrandCategory = 10;
      this.eridLabel = 10;
   }

   /**
    * Fields are compared in declaration order through DimensionValue.isEqual, and the first mismatch returns false.
    */
   public boolean equals(Object other) {
      boolean result;
      // The identity check comes first, so comparing an instance with itself skips all field
      // checks.
      if(this == other) {
         result = true;
      } else {
         // null fails instanceof, so equals(null) returns false through the early return.
         result = other instanceof RadiusDimens;
         // mismatch is false and never changes, so every "result = mismatch; return result" below
         // returns false. result becomes true only at the end, after all 32 checks pass.
         boolean mismatch = false;
         if(!result) {
            return mismatch;
         } else {
            // The cast follows the instanceof test above, so it cannot throw here.
            RadiusDimens that = (RadiusDimens)other;
            result = mismatch;
            // Checks run in constructor order (tiny, small, shortRadius and on), not in the
            // alphabetical field order. The first field that DimensionValue.isEqual rejects ends
            // the method.
            if(!DimensionValue.isEqual(this.tiny, that.tiny)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.small, that.small)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.shortRadius, that.shortRadius)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.normal, that.normal)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.big, that.big)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.large, that.large)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.massive, that.massive)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.huge, that.huge)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.great, that.great)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.button, that.button)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.primaryButton, that.primaryButton)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.secondaryButton, that.secondaryButton)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.codeTextField, that.codeTextField)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.codeTextFieldInner, that.codeTextFieldInner)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.dialog, that.dialog)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.bottomSheet, that.bottomSheet)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.card, that.card)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.textField, that.textField)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.orderCardCorner, that.orderCardCorner)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.orderSubCardCorner, that.orderSubCardCorner)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.flatButtonCornerRadius, that.flatButtonCornerRadius)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.sliderButtonRadius, that.sliderButtonRadius)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.restructuringBlockRadius, that.restructuringBlockRadius)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.categoryCompilation, that.categoryCompilation)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.partnersHeader, that.partnersHeader)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.partnersHeaderCategory, that.partnersHeaderCategory)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.bigCompilationImage, that.bigCompilationImage)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.smallCompilationImage, that.smallCompilationImage)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.banner, that.banner)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.partnersDirectoryLargeComponent, that.partnersDirectoryLargeComponent)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.catalogBrandCategory, that.catalogBrandCategory)) {
               return result;
            }

            result = mismatch;
            if(!DimensionValue.isEqual(this.eridLabel, that.eridLabel)) {
               return result;
            }
         }

         // Reached only when every one of the 32 radii matched.
         result = true;
      }

      return result;
   }

   /**
    * Starts with Float.hashCode(tiny) * 31, folds each later field through HashHelper.hashFloat
    * with multiplier 31, and adds eridLabel last without multiplying. Float.hashCode is the
    * float's IEEE bit pattern, so for tiny = 4f it is 1082130432; times 31 the int wraps to
    * -813694976. Overflow like this is normal for the running total.
    */
   public int hashCode() {
      int hash = Float.hashCode(this.tiny) * 31;
      hash = HashHelper.hashFloat(hash, this.small, 31);
      hash = HashHelper.hashFloat(hash, this.shortRadius, 31);
      hash = HashHelper.hashFloat(hash, this.normal, 31);
      hash = HashHelper.hashFloat(hash, this.big, 31);
      hash = HashHelper.hashFloat(hash, this.large, 31);
      hash = HashHelper.hashFloat(hash, this.massive, 31);
      hash = HashHelper.hashFloat(hash, this.huge, 31);
      hash = HashHelper.hashFloat(hash, this.great, 31);
      hash = HashHelper.hashFloat(hash, this.button, 31);
      hash = HashHelper.hashFloat(hash, this.primaryButton, 31);
      hash = HashHelper.hashFloat(hash, this.secondaryButton, 31);
      hash = HashHelper.hashFloat(hash, this.codeTextField, 31);
      hash = HashHelper.hashFloat(hash, this.codeTextFieldInner, 31);
      hash = HashHelper.hashFloat(hash, this.dialog, 31);
      hash = HashHelper.hashFloat(hash, this.bottomSheet, 31);
      hash = HashHelper.hashFloat(hash, this.card, 31);
      hash = HashHelper.hashFloat(hash, this.textField, 31);
      hash = HashHelper.hashFloat(hash, this.orderCardCorner, 31);
      hash = HashHelper.hashFloat(hash, this.orderSubCardCorner, 31);
      hash = HashHelper.hashFloat(hash, this.flatButtonCornerRadius, 31);
      hash = HashHelper.hashFloat(hash, this.sliderButtonRadius, 31);
      hash = HashHelper.hashFloat(hash, this.restructuringBlockRadius, 31);
      hash = HashHelper.hashFloat(hash, this.categoryCompilation, 31);
      hash = HashHelper.hashFloat(hash, this.partnersHeader, 31);
      // This one step is written out by hand: it adds the hash of partnersHeaderCategory, then
      // multiplies by 31 for the next field. That keeps it in sequence between partnersHeader and
      // bigCompilationImage.
      hash = (Float.hashCode(this.partnersHeaderCategory) + hash) * 31;
      hash = HashHelper.hashFloat(hash, this.bigCompilationImage, 31);
      hash = HashHelper.hashFloat(hash, this.smallCompilationImage, 31);
      hash = HashHelper.hashFloat(hash, this.banner, 31);
      hash = HashHelper.hashFloat(hash, this.partnersDirectoryLargeComponent, 31);
      hash = HashHelper.hashFloat(hash, this.catalogBrandCategory, 31);
      // There is no multiply after the final field, so eridLabel's hash is added to the running
      // total as is.
      return Float.hashCode(this.eridLabel) + hash;
   }

   /**
    * Formats all 32 values with DimensionValue.toText, then joins them with labels into
    * RadiusDimens(tiny=..., ..., eridLabel=...).
    */
   public String toString() {
      String tinyText = DimensionValue.toText(this.tiny);
      String smallText = DimensionValue.toText(this.small);
      String shortText = DimensionValue.toText(this.shortRadius);
      String normalText = DimensionValue.toText(this.normal);
      String bigText = DimensionValue.toText(this.big);
      String largeText = DimensionValue.toText(this.large);
      String massiveText = DimensionValue.toText(this.massive);
      String hugeText = DimensionValue.toText(this.huge);
      String greatText = DimensionValue.toText(this.great);
      String buttonText = DimensionValue.toText(this.button);
      String primaryButtonText = DimensionValue.toText(this.primaryButton);
      String secondaryButtonText = DimensionValue.toText(this.secondaryButton);
      String codeTextFieldText = DimensionValue.toText(this.codeTextField);
      String codeTextFieldInnerText = DimensionValue.toText(this.codeTextFieldInner);
      String dialogText = DimensionValue.toText(this.dialog);
      String bottomSheetText = DimensionValue.toText(this.bottomSheet);
      String cardText = DimensionValue.toText(this.card);
      String textFieldText = DimensionValue.toText(this.textField);
      String orderCardCornerText = DimensionValue.toText(this.orderCardCorner);
      String orderSubCardCornerText = DimensionValue.toText(this.orderSubCardCorner);
      String flatButtonCornerRadiusText = DimensionValue.toText(this.flatButtonCornerRadius);
      String sliderButtonRadiusText = DimensionValue.toText(this.sliderButtonRadius);
      String restructuringBlockRadiusText = DimensionValue.toText(this.restructuringBlockRadius);
      String categoryCompilationText = DimensionValue.toText(this.categoryCompilation);
      String partnersHeaderText = DimensionValue.toText(this.partnersHeader);
      String partnersHeaderCategoryText = DimensionValue.toText(this.partnersHeaderCategory);
      String bigCompilationImageText = DimensionValue.toText(this.bigCompilationImage);
      String smallCompilationImageText = DimensionValue.toText(this.smallCompilationImage);
      String bannerText = DimensionValue.toText(this.banner);
      String partnersDirectoryLargeComponentText = DimensionValue.toText(this.partnersDirectoryLargeComponent);
      String catalogBrandCategoryText = DimensionValue.toText(this.catalogBrandCategory);
      String eridLabelText = DimensionValue.toText(this.eridLabel);
      // shortRadius is printed under the label "short", so for this one entry the text output does
      // not match the field name.
      StringBuilder builder = ResourceUtils.joinFive("RadiusDimens(tiny=", tinyText, ", small=", smallText, ", short=");
      HashHelper.appendFour(builder, shortText, ", normal=", normalText, ", big=");
      HashHelper.appendFour(builder, bigText, ", large=", largeText, ", massive=");
      HashHelper.appendFour(builder, massiveText, ", huge=", hugeText, ", great=");
      HashHelper.appendFour(builder, greatText, ", button=", buttonText, ", primaryButton=");
      HashHelper.appendFour(builder, primaryButtonText, ", secondaryButton=", secondaryButtonText, ", codeTextField=");
      HashHelper.appendFour(builder, codeTextFieldText, ", codeTextFieldInner=", codeTextFieldInnerText, ", dialog=");
      HashHelper.appendFour(builder, dialogText, ", bottomSheet=", bottomSheetText, ", card=");
      HashHelper.appendFour(builder, cardText, ", textField=", textFieldText, ", orderCardCorner=");
      HashHelper.appendFour(builder, orderCardCornerText, ", orderSubCardCorner=", orderSubCardCornerText, ", flatButtonCornerRadius=");
      HashHelper.appendFour(builder, flatButtonCornerRadiusText, ", sliderButtonRadius=", sliderButtonRadiusText, ", restructuringBlockRadius=");
      HashHelper.appendFour(builder, restructuringBlockRadiusText, ", categoryCompilation=", categoryCompilationText, ", partnersHeader=");
      HashHelper.appendFour(builder, partnersHeaderText, ", partnersHeaderCategory=", partnersHeaderCategoryText, ", bigCompilationImage=");
      HashHelper.appendFour(builder, bigCompilationImageText, ", smallCompilationImage=", smallCompilationImageText, ", banner=");
      HashHelper.appendFour(builder, bannerText, ", partnersDirectoryLargeComponent=", partnersDirectoryLargeComponentText, ", catalogBrandCategory=");
      // Appends the catalogBrandCategory value, the eridLabel label and value, then ")" and
      // returns the finished String.
      return ToStringHelper.appendFourToString(builder, catalogBrandCategoryText, ", eridLabel=", eridLabelText, ")");
   }
}
