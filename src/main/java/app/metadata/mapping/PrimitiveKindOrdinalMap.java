package app.metadata.mapping;

// Maps value type ordinals to switch case indices.
public abstract class PrimitiveKindOrdinalMap {
   /**
    * Maps d_2 ordinals to case numbers 1 to 13; unlisted ordinals stay 0.
    */
   public static final int[] $SwitchMap$cm$d_2;

   static {
      // Sized by the runtime enum, so reordered constants still map to the correct case.
      int[] ordinals = new int[cm.d_2.values().length];
      try {
         ordinals[cm.d_2.BYTE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.SHORT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.INT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.LONG.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.CHAR.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.FLOAT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.DOUBLE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.BOOLEAN.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.STRING.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.CLASS.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.ENUM.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.ANNOTATION.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[cm.d_2.ARRAY.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      // Published only after every slot is filled, so switch statements never see a partly built
      // table.
      $SwitchMap$cm$d_2 = ordinals;
   }
}
