/*
 * Wraps one list of media and delegates equals, hashCode and toString to it, so two instances are
 * equal exactly when their lists are equal.
 */
package app.content;

import java.util.ArrayList;

public final class ContentByVariantId {
   public final ArrayList media;

   /**
    * The list is kept by reference, so later changes to it also change equals and hashCode
    * results.
    */
   public ContentByVariantId(ArrayList media) {
      this.media = media;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof ContentByVariantId) {
            ContentByVariantId content = (ContentByVariantId)other;
            if(this.media.equals(content.media)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.media.hashCode();
   }

   @Override
   public final String toString() {
      return "ContentByVariantId(media=" + this.media + ")";
   }
}
