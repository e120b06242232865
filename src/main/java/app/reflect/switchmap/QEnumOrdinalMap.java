/*
 * Fills, at class load, a table from each SortOrder ordinal to a case number from 1 to 4 in the
 * order NEW, OLD, CHEAPER, EXPENSIVE. Constants that are not listed, or are missing at run time,
 * keep 0.
 */
package app.reflect.switchmap;

import app.sort.SortOrder;

// Maps sort order ordinals to switch case indices.
public abstract class QEnumOrdinalMap {
   public static final int[] $SwitchMap$app$sort$SortOrder;

   static {
      int[] ordinals = new int[SortOrder.values().length];
      try {
         ordinals[SortOrder.NEW.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SortOrder.OLD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SortOrder.CHEAPER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SortOrder.EXPENSIVE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$sort$SortOrder = ordinals;
   }
}
