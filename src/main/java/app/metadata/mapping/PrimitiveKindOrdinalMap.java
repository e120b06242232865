/*
 * Builds, once at class initialization, a table from each annotation-argument value type's ordinal
 * to a case number from 1 to 13. The numbers follow the listing order BYTE through ARRAY. Each
 * write is in its own try, so a constant missing at run time leaves only its slot at 0.
 */
package app.metadata.mapping;

// Maps value type ordinals to switch case indices.
public abstract class PrimitiveKindOrdinalMap {
   /**
    * Callers read this public array by a value type's ordinal(); a result of 0 means the constant
    * was not listed or was not found.
    */
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Annotation$Argument$Value$Type;

   static {
      // The length comes from values() at run time, so every ordinal of the loaded enum indexes in
      // range.
      int[] ordinals = new int[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.values().length];
      try {
         // The primitive-like kinds BYTE, SHORT, INT, LONG, CHAR, FLOAT, DOUBLE and BOOLEAN take 1
         // through 8 in that order.
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.BYTE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.SHORT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.INT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.LONG.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.CHAR.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.FLOAT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.DOUBLE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.BOOLEAN.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         // STRING, CLASS, ENUM, ANNOTATION and ARRAY follow as 9 through 13.
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.STRING.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.CLASS.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.ENUM.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.ANNOTATION.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value.Type.ARRAY.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      // Assigned only after all thirteen writes, so the field never refers to a partly filled
      // array.
      $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Annotation$Argument$Value$Type = ordinals;
   }
}
