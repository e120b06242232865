/*
 * Builds seven public int tables once, when the class initializes, one per enum: five metadata
 * enums from the Kotlin reflection library, their Projection counterpart, and Kotlin's
 * DeprecationLevel. Each table is indexed by a constant's ordinal() and holds a 1-based case
 * number in the order the constants are listed here, not in ordinal order. A slot for a constant
 * not listed keeps the array default 0. Each write sits in its own try, so a NoSuchFieldError for
 * one constant absent at run time skips only that slot and the rest still fill.
 */
package app.metadata.mapping;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type.Argument.Projection;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter.Variance;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement.VersionKind;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Effect.EffectType;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Effect.InvocationKind;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Expression.ConstantValue;

import kotlin.DeprecationLevel;

// Maps enum ordinals to switch case indices.
public abstract class EnumOrdinalMaps {
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$TypeParameter$Variance;
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Type$Argument$Projection;
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$VersionRequirement$VersionKind;
   public static final int[] $SwitchMap$kotlin$DeprecationLevel;
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Effect$EffectType;
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Effect$InvocationKind;
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Expression$ConstantValue;

   static {
      // Sizing from the runtime values() length keeps every ordinal of the loaded enum in range,
      // even if constants were added or reordered.
      int[] varianceOrdinals = new int[Variance.values().length];
      try {
         // If IN had ordinal 2, slot 2 would receive 1; the stored number depends on listing
         // order, never on the ordinal itself.
         varianceOrdinals[Variance.IN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         varianceOrdinals[Variance.OUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         varianceOrdinals[Variance.INV.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // The public field is assigned only after all its slots are written, so it never refers to a
      // partly filled table.
      $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$TypeParameter$Variance = varianceOrdinals;
      // Projection adds STAR as case 4 beyond the three shared with Variance.
      int[] projectionOrdinals = new int[Projection.values().length];
      try {
         projectionOrdinals[Projection.IN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         projectionOrdinals[Projection.OUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         projectionOrdinals[Projection.INV.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         projectionOrdinals[Projection.STAR.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Type$Argument$Projection = projectionOrdinals;
      // The version kinds map as LANGUAGE_VERSION 1, COMPILER_VERSION 2 and API_VERSION 3.
      int[] versionKindOrdinals = new int[VersionKind.values().length];
      try {
         versionKindOrdinals[VersionKind.LANGUAGE_VERSION.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         versionKindOrdinals[VersionKind.COMPILER_VERSION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         versionKindOrdinals[VersionKind.API_VERSION.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$VersionRequirement$VersionKind = versionKindOrdinals;
      // DeprecationLevel is Kotlin's own public enum rather than a metadata type; WARNING, ERROR
      // and HIDDEN take 1, 2 and 3.
      int[] deprecationOrdinals = new int[DeprecationLevel.values().length];
      try {
         deprecationOrdinals[DeprecationLevel.WARNING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         deprecationOrdinals[DeprecationLevel.ERROR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         deprecationOrdinals[DeprecationLevel.HIDDEN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$kotlin$DeprecationLevel = deprecationOrdinals;
      // The three effect types map as RETURNS_CONSTANT 1, CALLS 2 and RETURNS_NOT_NULL 3; any
      // other constant reads as 0.
      int[] effectTypeOrdinals = new int[EffectType.values().length];
      try {
         effectTypeOrdinals[EffectType.RETURNS_CONSTANT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         effectTypeOrdinals[EffectType.CALLS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         effectTypeOrdinals[EffectType.RETURNS_NOT_NULL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Effect$EffectType = effectTypeOrdinals;
      // The invocation kinds take 1 to 3 in the order AT_MOST_ONCE, EXACTLY_ONCE, AT_LEAST_ONCE.
      int[] invocationOrdinals = new int[InvocationKind.values().length];
      try {
         invocationOrdinals[InvocationKind.AT_MOST_ONCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         invocationOrdinals[InvocationKind.EXACTLY_ONCE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         invocationOrdinals[InvocationKind.AT_LEAST_ONCE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Effect$InvocationKind = invocationOrdinals;
      // TRUE, FALSE and NULL take 1, 2 and 3; this table is published last, so all seven fields
      // are set once initialization ends.
      int[] constantOrdinals = new int[ConstantValue.values().length];
      try {
         constantOrdinals[ConstantValue.TRUE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         constantOrdinals[ConstantValue.FALSE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         constantOrdinals[ConstantValue.NULL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Expression$ConstantValue = constantOrdinals;
   }
}
