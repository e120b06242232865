/*
 * Logo item that holds only an image. Equality looks at the image alone, while a fixed false
 * loading flag goes into the hash and the text.
 */
package app.selvirex;

import app.text2.ImageUiConfig;

public final class Logo extends AuthTokenCompanion {
   public final ImageUiConfig image;

   public Logo(ImageUiConfig image) {
      this.image = image;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Logo)) {
         return false;
      } else {
         Logo that = (Logo)other;
         return this.image.equals(that.image);
      }
   }

   // The loading indicator is always hidden, so its hash is a constant.
   @Override
   public int hashCode() {
      int loadingHash = Boolean.hashCode(false);
      // Boolean.hashCode(false) is 1237, so the hash is 1237 * 31 + the image hash, which is 38347
      // plus the image hash.
      return loadingHash * 31 + this.image.hashCode();
   }

   @Override
   public String toString() {
      return "Logo(isLoadingVisible=false, image=" + this.image + ")";
   }
}
